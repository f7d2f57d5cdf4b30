// Stand-in for StraightPuzzleLayout of the PuzzleView library (com.xiaopo.flying.puzzle):
// layouts cut by straight lines only, built as rows (or columns) of equal cells.
package com.xiaopo.flying.puzzle.straight;

import android.graphics.RectF;

import com.xiaopo.flying.puzzle.PuzzleLayout;

import java.util.ArrayList;
import java.util.List;

public class StraightPuzzleLayout extends PuzzleLayout {

    // counts[i] is the number of cells in row i (or column i when byColumns)
    private StraightPuzzleLayout(int[] counts, boolean byColumns) {
        for (int line = 0; line < counts.length; line++) {
            float start = (float) line / counts.length;
            float end = (float) (line + 1) / counts.length;
            for (int cell = 0; cell < counts[line]; cell++) {
                float cellStart = (float) cell / counts[line];
                float cellEnd = (float) (cell + 1) / counts[line];
                areas.add(byColumns
                        ? new RectF(start, cellStart, end, cellEnd)
                        : new RectF(cellStart, start, cellEnd, end));
            }
        }
    }

    // The themes for pieceSize (clamped to 1..9): 0 a grid in rows, 1 the same grid in columns,
    // and from 3 pieces on, 2 one row per piece and 3 one column per piece.
    // An out-of-range themeId gives theme 0.
    public static StraightPuzzleLayout create(int pieceSize, int themeId) {
        int n = Math.max(1, Math.min(9, pieceSize));
        List<StraightPuzzleLayout> themes = new ArrayList<>();
        int[] grid = balanced(n);
        themes.add(new StraightPuzzleLayout(grid, false));
        if (n > 1) {
            themes.add(new StraightPuzzleLayout(grid, true));
        }
        if (n > 2) {
            int[] ones = new int[n];
            java.util.Arrays.fill(ones, 1);
            themes.add(new StraightPuzzleLayout(ones, false));
            themes.add(new StraightPuzzleLayout(ones, true));
        }
        if (themeId < 0 || themeId >= themes.size()) {
            themeId = 0;
        }
        return themes.get(themeId);
    }

    // n cells spread over ceil(sqrt(n)) lines, the first lines taking the extra cells: 5 -> 2, 2, 1
    private static int[] balanced(int n) {
        int lines = (int) Math.ceil(Math.sqrt(n));
        int[] counts = new int[lines];
        for (int i = 0; i < lines; i++) {
            counts[i] = n / lines + (i < n % lines ? 1 : 0);
        }
        return counts;
    }
}
