/*
 * Connects a ChangePassFragment to its inflated layout. The constructor looks up the four views by
 * id, assigns them to the fragment's fields and wires the two buttons to OnClicked and
 * OnClicked_Close. unbind reverses all of this, and it may run only once per binding.
 */
package hdv.iky.gpsv2.ui.changepass;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import hdv.iky.gpsv2.R;

public class ChangePassFragment_ViewBinding implements Unbinder
{
    private ChangePassFragment target;

    /**
     * The two button views are kept so that unbind can remove their click listeners.
     */
    private View view7f09006b;
    private View view7f09006c;

    public ChangePassFragment_ViewBinding(final ChangePassFragment target, View source)
    {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type. The
        // quoted field description appears in that error.
        target.etOldPass = Utils.findRequiredViewAsType(source, R.id.etOldPass, "field 'etOldPass'", TextInputEditText.class);
        target.etNewPass = Utils.findRequiredViewAsType(source, R.id.etNewPass, "field 'etNewPass'", TextInputEditText.class);
        target.etConfirmPass = Utils.findRequiredViewAsType(source, R.id.etConfirmPass, "field 'etConfirmPass'", TextInputEditText.class);
        target.llProcessBar = Utils.findRequiredViewAsType(source, R.id.llProcessbar, "field 'llProcessBar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btChangePass, "method 'OnClicked'");
        view7f09006b = view;
        // A DebouncingOnClickListener ignores a repeat click that arrives before the previous one
        // has been handled, so a quick double tap starts only one change request.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.OnClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btClose, "method 'OnClicked_Close'");
        view7f09006c = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.OnClicked_Close(clicked);
            }
        });
    }

    @Override
    public void unbind()
    {
        // A null target means unbind already ran, so a second call throws IllegalStateException
        // instead of clearing twice.
        ChangePassFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields drops the fragment's references to views from the destroyed layout.
        target.etOldPass = null;
        target.etNewPass = null;
        target.etConfirmPass = null;
        target.llProcessBar = null;

        view7f09006b.setOnClickListener(null);
        view7f09006b = null;
        view7f09006c.setOnClickListener(null);
        view7f09006c = null;
    }
}
