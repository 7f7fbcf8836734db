// Stand-in for Android-PickerView's OptionsPickerView (com.contrarywind:Android-PickerView, not
// served): a bottom dialog with a wheel per level (two levels here: options1 and, under the chosen
// options1, options2). Confirming tells the listener the chosen indexes; cancelling just closes.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String submitText;
    private final String cancelText;
    private final int submitColor;
    private final int cancelColor;
    private List<T> options1Items = new ArrayList<>();
    private List<List<T>> options2Items = new ArrayList<>();
    private Dialog dialog;
    private NumberPicker wheel1;
    private NumberPicker wheel2;

    /**
     * The dividerColor and contentTextSize arguments are ignored in this stub, whereas the library
     * applies them to the wheels' divider lines and item text.
     */
    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String submitText, String cancelText,
                             int submitColor, int cancelColor, int dividerColor, int contentTextSize) {
        this.context = context;
        this.listener = listener;
        this.submitText = submitText;
        this.cancelText = cancelText;
        this.submitColor = submitColor;
        this.cancelColor = cancelColor;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items == null ? new ArrayList<>() : options1Items;
        this.options2Items = options2Items == null ? new ArrayList<>() : options2Items;
        if (wheel1 != null) {
            fill(wheel1, this.options1Items);
            fillSecond(0);
        }
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            LinearLayout bar = new LinearLayout(context);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            Button cancel = new Button(context);
            cancel.setText(cancelText);
            cancel.setTextColor(cancelColor);
            cancel.setOnClickListener(v -> dialog.dismiss());
            Button submit = new Button(context);
            submit.setText(submitText);
            submit.setTextColor(submitColor);
            submit.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), 0, v);
                }
            });
            bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            LinearLayout wheels = new LinearLayout(context);
            wheels.setOrientation(LinearLayout.HORIZONTAL);
            wheel1 = new NumberPicker(context);
            wheel2 = new NumberPicker(context);
            wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fillSecond(newVal));
            wheels.addView(wheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels.addView(wheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            root.addView(bar);
            root.addView(wheels);
            dialog.setContentView(root);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setGravity(Gravity.BOTTOM);
            }
            fill(wheel1, options1Items);
            fillSecond(0);
        }
        dialog.show();
    }

    private void fillSecond(int options1) {
        List<T> second = options1 < options2Items.size() ? options2Items.get(options1) : new ArrayList<>();
        fill(wheel2, second);
    }

    private static <E> void fill(NumberPicker wheel, List<E> items) {
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            names[i] = String.valueOf(items.get(i));
        }
        // The shown values must be replaced while the range still fits them.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(0);
    }
}
