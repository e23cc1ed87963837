// Stand-in for a GroMore custom full-screen ad adapter (adapter.FullScreenAdapter).
package adapter;

public class FullScreenAdapter {
    public void render() {
    }
}
