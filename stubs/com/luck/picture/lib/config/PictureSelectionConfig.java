// Stand-in for PictureSelector's selection config (com.luck.picture.lib.config.PictureSelectionConfig; R8 names): O shows the camera item.
package com.luck.picture.lib.config;

public class PictureSelectionConfig {
    public boolean O;
}
