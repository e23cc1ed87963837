// Stand-in for a GroMore custom banner adapter (adapter.BannerAdapter): render() is called on the main thread.
package adapter;

public class BannerAdapter {
    public void render() {
    }
}
