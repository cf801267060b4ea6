/*
 * A dialog with an image and two buttons that hands the pressed button to one listener and then
 * dismisses itself. imageRes must be set before the dialog is first shown, because onCreate reads
 * it only once.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import us.xy.avatar.magic.doll.R;

/**
 * A yes/no dialog under an image (imageRes, else the save image); a press goes to the listener,
 * then the dialog closes.
 */
public class MengOptionDialog extends Dialog {
    public int imageRes;
    private View.OnClickListener listener;

    public MengOptionDialog(Activity activity) {
        super(activity);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_option);
        // Zero keeps the image that the layout already provides.
        if (imageRes != 0) ((ImageView) findViewById(R.id.image)).setImageResource(imageRes);
        // Yes and no share this handler, so the listener tells them apart by the view it is given;
        // setOnClickListener must be called before a button can be pressed.
        View.OnClickListener press = v -> {
            listener.onClick(v);
            dismiss();
        };
        findViewById(R.id.button_yes).setOnClickListener(press);
        findViewById(R.id.button_no).setOnClickListener(press);
    }
}
