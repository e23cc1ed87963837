// Stand-in for AndroidX Navigation's NavController (androidx.navigation; not on the class path): remembers the destination.
package androidx.navigation;

public class NavController {
    private int currentDestinationId;

    public boolean navigate(int destinationId) {
        currentDestinationId = destinationId;
        return true;
    }

    public int getCurrentDestinationId() {
        return currentDestinationId;
    }
}
