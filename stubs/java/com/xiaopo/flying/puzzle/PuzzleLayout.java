// Stand-in for PuzzleLayout of the PuzzleView library (com.xiaopo.flying.puzzle):
// a list of areas given as fractions (0..1) of the view, scaled to a view size on request.
package com.xiaopo.flying.puzzle;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public abstract class PuzzleLayout {

    protected final List<RectF> areas = new ArrayList<>();

    public int getAreaCount() {
        return areas.size();
    }

    // The area at index in view pixels for a view of width x height
    public RectF getArea(int index, float width, float height) {
        RectF f = areas.get(index);
        return new RectF(f.left * width, f.top * height, f.right * width, f.bottom * height);
    }
}
