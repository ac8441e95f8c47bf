/*
 * Converts dp to pixels and finds a view's offset from the activity content root by walking up its
 * parents.
 */
package com.solroria.videodownloader.Packages;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

public class Utils
{
    public static int dpToPx(float dp, Resources resources)
    {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
        // The cast truncates, e.g. 1.5 dp at density 1.5 gives 2.25 px, returned as 2.
        return (int) px;
    }

    // Sums the view's offsets up the parent chain until the content root is reached.
    public static int getRelativeTop(View myView)
    {
        if (myView.getId() == android.R.id.content)
            return myView.getTop();
        else
            return myView.getTop() + getRelativeTop((View) myView.getParent());
    }

    public static int getRelativeLeft(View myView)
    {
        if (myView.getId() == android.R.id.content)
            return myView.getLeft();
        else
            return myView.getLeft() + getRelativeLeft((View) myView.getParent());
    }
}
