// Stand-in for the picture selector's uCrop cut entry (com.yalantis.ucrop.model.CutInfo; R8 names): j the path, i selected.
package com.yalantis.ucrop.model;

public class CutInfo {
    public String j;
    public boolean i;
}
