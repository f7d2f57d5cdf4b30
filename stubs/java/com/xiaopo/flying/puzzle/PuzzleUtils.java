// Stand-in for PuzzleUtils of the PuzzleView library (com.xiaopo.flying.puzzle):
// picks a layout by type, piece count and theme.
package com.xiaopo.flying.puzzle;

import com.xiaopo.flying.puzzle.straight.StraightPuzzleLayout;

public class PuzzleUtils {

    // Only straight layouts exist in this stand-in, so every type gives one
    public static PuzzleLayout getPuzzleLayout(int type, int pieceSize, int themeId) {
        return StraightPuzzleLayout.create(pieceSize, themeId);
    }
}
