/*
 * Recolours a snackbar's own view for warnings and returns the same instance, so a caller can
 * style it between making it and showing it.
 */
package com.norvivel.freecashonline1.Utils;

import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

public class ColorfulSnackbar {

    /**
     * Gives the snackbar an amber warning background with dark text.
     */
    public static Snackbar warning(Snackbar snackbar) {
        View view = snackbar.getView();
        view.setBackgroundColor(Color.parseColor("#FFA000"));
        ((TextView) view.findViewById(android.support.design.R.id.snackbar_text)).setTextColor(Color.BLACK);
        return snackbar;
    }
}
