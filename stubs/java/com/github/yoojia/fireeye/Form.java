// Stand-in for FireEye's view finder (com.github.yoojia.fireeye.Form; not served): finds the fields
// of a form under its root view.
package com.github.yoojia.fireeye;

import android.view.View;

public class Form {

    private final View root;

    public Form(View root) {
        this.root = root;
    }

    public View byId(int id) {
        return root.findViewById(id);
    }
}
