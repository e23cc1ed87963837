// Stand-in for a GroMore custom express (template) ad adapter (adapter.ExpressAdapter).
package adapter;

public class ExpressAdapter {
    public void render() {
    }
}
