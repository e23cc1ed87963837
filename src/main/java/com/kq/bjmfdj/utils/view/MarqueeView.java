/*
 * Each title becomes one single-line grey TextView child that fills the flipper, and each rebuild
 * replaces the previous children. setData keeps its own copy of the items, so the displayed-child
 * index passed to the click listener lines up with positions in getList. updateStringList replaces
 * only the shown texts and leaves the stored items unchanged.
 */
package com.kq.bjmfdj.utils.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

import app.reward.SearchHotItem;

/** Flips through hot-search titles, one line at a time; a tap reports the position on show. */
public class MarqueeView extends ViewFlipper {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private List<SearchHotItem> list;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public List<SearchHotItem> getList() {
        return list;
    }

    public void setData(List<SearchHotItem> data) {
        // A copy, so later changes to the caller's list do not alter what getList returns.
        list = new ArrayList<>(data);
        List<String> titles = new ArrayList<>();
        for (SearchHotItem item : data) {
            titles.add(item.getTitle());
        }
        showTexts(titles);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        setOnClickListener(v -> {
            // The reported position is the index of the visible child, for example 2 while the
            // third title shows. With no children, the tap is ignored.
            if (getChildCount() > 0) listener.onItemClick(getDisplayedChild());
        });
    }

    public static void updateStringList(MarqueeView view, List<String> texts) {
        // An empty list keeps the current lines and flipping as they are.
        if (!texts.isEmpty()) view.showTexts(texts);
    }

    private void showTexts(List<String> texts) {
        stopFlipping();
        removeAllViews();
        for (String text : texts) {
            TextView line = new TextView(getContext());
            line.setText(text);
            line.setTextColor(Color.parseColor("#999999"));
            line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            line.setMaxLines(1);
            line.setGravity(Gravity.CENTER_VERTICAL);
            addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // A single line has nothing to flip to, so it stays still. Every 3 s flipping resumes only
        // with two or more lines.
        if (getChildCount() > 1) startFlipping();
    }
}
