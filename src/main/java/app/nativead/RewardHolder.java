package app.nativead;

import android.util.SparseArray;

import java.util.function.Function;

/** Rewarded ad; the reward event goes to eventCallback. */
public class RewardHolder {
    public Function<SparseArray<Object>, Object> eventCallback;
}
