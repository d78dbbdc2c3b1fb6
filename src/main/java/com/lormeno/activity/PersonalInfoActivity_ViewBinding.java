/*
 * Finds each bound view of PersonalInfoActivity in the given source and assigns it to its field,
 * then clears the fields on unbind. The constructor requires every view to exist with the expected
 * type, and the quoted description names the field when one is missing. unbind nulls the same
 * nineteen fields and drops the target, so a second call throws.
 */
package com.lormeno.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lormeno.R;
import com.lormeno.view.customview.CircularImage;

public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity>
        implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as already cleared.
     */
    protected T target;

    /**
     * source is where Finder searches. The type parameter T lets a subclass of the activity reuse
     * this binding.
     */
    public PersonalInfoActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup names its field, so a missing or mistyped view in the layout fails here,
        // before init runs.
        target.mIvHead = finder.findRequiredViewAsType(source, R.id.activity_personalinfo_iv_heard, "field 'mIvHead'", CircularImage.class);
        target.mTextUserID = finder.findRequiredViewAsType(source, R.id.activity_personalinfo_text_userid, "field 'mTextUserID'", TextView.class);
        target.mLayoutHead = finder.findRequiredViewAsType(source, R.id.activity_personalinfo_layout_heard, "field 'mLayoutHead'", LinearLayout.class);
        target.mTextName = finder.findRequiredViewAsType(source, R.id.activity_personalinfo_text_name, "field 'mTextName'", TextView.class);
        target.mTextPhone = finder.findRequiredViewAsType(source, R.id.activity_personalinfo_text_phonenum, "field 'mTextPhone'", TextView.class);
        target.mLayoutPhone = finder.findRequiredViewAsType(source, R.id.activity_personalinfo_layout_phonenum, "field 'mLayoutPhone'", LinearLayout.class);
        target.mTextCompany = finder.findRequiredViewAsType(source, R.id.activity_personalinfo_text_company, "field 'mTextCompany'", TextView.class);
        target.mTextCompanyShort = finder.findRequiredViewAsType(source, R.id.activity_personalinfo_text_companyshort, "field 'mTextCompanyShort'", TextView.class);
        target.mTextDepartment = finder.findRequiredViewAsType(source, R.id.activity_personalinfo_text_department, "field 'mTextDepartment'", TextView.class);
        target.mTextWorker = finder.findRequiredViewAsType(source, R.id.activity_personalinfo_text_worker, "field 'mTextWorker'", TextView.class);
        target.mLayoutWorker = finder.findRequiredViewAsType(source, R.id.activity_personalinfo_layout_worker, "field 'mLayoutWorker'", LinearLayout.class);
        target.mTextWeChat = finder.findRequiredViewAsType(source, R.id.activity_personalinfo_text_wechat, "field 'mTextWeChat'", TextView.class);
        target.mLayoutWeChat = finder.findRequiredViewAsType(source, R.id.activity_personalinfo_layout_wechat, "field 'mLayoutWeChat'", LinearLayout.class);
        target.mTextQQ = finder.findRequiredViewAsType(source, R.id.activity_personalinfo_text_qq, "field 'mTextQQ'", TextView.class);
        target.mLayoutQQ = finder.findRequiredViewAsType(source, R.id.activity_personalinfo_layout_qq, "field 'mLayoutQQ'", LinearLayout.class);
        target.mTextEmail = finder.findRequiredViewAsType(source, R.id.activity_personalinfo_text_email, "field 'mTextEmail'", TextView.class);
        target.mLayoutEmail = finder.findRequiredViewAsType(source, R.id.activity_personalinfo_layout_email, "field 'mLayoutEmail'", LinearLayout.class);
        target.mTextAddress = finder.findRequiredViewAsType(source, R.id.activity_personalinfo_text_address, "field 'mTextAddress'", TextView.class);
        target.mLayoutAddress = finder.findRequiredViewAsType(source, R.id.activity_personalinfo_layout_address, "field 'mLayoutAddress'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice: a second call finds target null and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every view field releases the activity's references to the view hierarchy.
        target.mIvHead = null;
        target.mTextUserID = null;
        target.mLayoutHead = null;
        target.mTextName = null;
        target.mTextPhone = null;
        target.mLayoutPhone = null;
        target.mTextCompany = null;
        target.mTextCompanyShort = null;
        target.mTextDepartment = null;
        target.mTextWorker = null;
        target.mLayoutWorker = null;
        target.mTextWeChat = null;
        target.mLayoutWeChat = null;
        target.mTextQQ = null;
        target.mLayoutQQ = null;
        target.mTextEmail = null;
        target.mLayoutEmail = null;
        target.mTextAddress = null;
        target.mLayoutAddress = null;

        // Cleared last, so the guard above trips on any later call.
        this.target = null;
    }
}
