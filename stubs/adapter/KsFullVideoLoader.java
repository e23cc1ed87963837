// Stand-in for GroMore's Kuaishou full-screen video loader (adapter.KsFullVideoLoader).
package adapter;

public class KsFullVideoLoader {
    public FullScreenVideoAd fullScreenVideoAd;

    public interface FullScreenVideoAd {
        void setFullScreenVideoAdInteractionListener(Object listener);
    }
}
