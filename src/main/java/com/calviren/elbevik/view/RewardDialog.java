/*
 * A dialog with a text field and a button that hands the typed text to a listener and closes. Its
 * title is the name given to the third constructor.
 */
package com.calviren.elbevik.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.calviren.elbevik.R;

public class RewardDialog extends Dialog {

    /**
     * The entered text goes to the listener before the dialog closes. The first two constructors
     * leave customDialogListener null, and the dialog then only closes.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (customDialogListener != null)
                customDialogListener.back(String.valueOf(etName.getText()));
            RewardDialog.this.dismiss();
        }
    };

    public RewardDialog(Context context) {
        super(context);
    }

    public RewardDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Stays null with the first two constructors, so the title is then set to null.
     */
    private String name;

    private OnCustomDialogListener customDialogListener;

    EditText etName;

    public interface OnCustomDialogListener {
        void back(String name);
    }

    public RewardDialog(Context context, String name, OnCustomDialogListener customDialogListener) {
        super(context);
        this.name = name;
        this.customDialogListener = customDialogListener;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reward);
        // Assigned only here, so the click listener relies on onCreate having run first.
        etName = (EditText) findViewById(R.id.et_name);
        // Made visible whatever visibility the layout gives it.
        etName.setVisibility(View.VISIBLE);
        findViewById(R.id.btn_reward).setOnClickListener(clickListener);

        setTitle(name);
    }

}
