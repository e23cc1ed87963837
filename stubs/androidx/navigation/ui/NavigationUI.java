// Stand-in for AndroidX Navigation UI's NavigationUI (androidx.navigation.ui; not on the class path; R8 names).
package androidx.navigation.ui;

import android.view.MenuItem;
import androidx.navigation.NavController;

public class NavigationUI {
    /** A selected menu item navigates to the destination of the same id. */
    public static boolean e(NavController navController, MenuItem item) {
        return navController.navigate(item.getItemId());
    }
}
