/*
 * Looks up the views of ShowSystemActivity's layout, stores them in the activity's fields, and
 * clears those fields again on unbind. The constructor does every lookup at once, so each listed
 * id must be in the view tree when it runs. Unbind must come after construction and can be called
 * only once per binding object.
 */
package com.ixtelio.ui.punch.systemsetting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;
import com.ixtelio.view.SHManSView;

public class ShowSystemActivity_ViewBinding implements Unbinder {

    /**
     * Holds the bound activity from construction until unbind; a null value afterwards is what
     * marks the bindings as cleared.
     */
    private ShowSystemActivity target;

    public ShowSystemActivity_ViewBinding(ShowSystemActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set or the lookups below will not find their ids.
        this(target, target.getWindow().getDecorView());
    }

    public ShowSystemActivity_ViewBinding(ShowSystemActivity target, View source) {
        this.target = target;

        // Each call finds the id under source and casts it to the given class. ButterKnife throws
        // IllegalStateException naming the quoted field if the view is missing or of another type,
        // so one absent id fails the whole binding.
        target.tvSyssetWeek1 = Utils.findRequiredViewAsType(source, R.id.tv_sysset_week1, "field 'tvSyssetWeek1'", TextView.class);
        target.tvSyssetWeek2 = Utils.findRequiredViewAsType(source, R.id.tv_sysset_week2, "field 'tvSyssetWeek2'", TextView.class);
        target.tvSyssetWeek3 = Utils.findRequiredViewAsType(source, R.id.tv_sysset_week3, "field 'tvSyssetWeek3'", TextView.class);
        target.tvSyssetWeek4 = Utils.findRequiredViewAsType(source, R.id.tv_sysset_week4, "field 'tvSyssetWeek4'", TextView.class);
        target.tvSyssetWeek5 = Utils.findRequiredViewAsType(source, R.id.tv_sysset_week5, "field 'tvSyssetWeek5'", TextView.class);
        target.tvSyssetWeek6 = Utils.findRequiredViewAsType(source, R.id.tv_sysset_week6, "field 'tvSyssetWeek6'", TextView.class);
        target.tvSyssetWeek7 = Utils.findRequiredViewAsType(source, R.id.tv_sysset_week7, "field 'tvSyssetWeek7'", TextView.class);
        target.tvSyssetCheck1 = Utils.findRequiredViewAsType(source, R.id.tv_sysset_check1, "field 'tvSyssetCheck1'", TextView.class);
        target.tvSyssetTime1 = Utils.findRequiredViewAsType(source, R.id.tv_sysset_time1, "field 'tvSyssetTime1'", TextView.class);
        target.tvSyssetCheck2 = Utils.findRequiredViewAsType(source, R.id.tv_sysset_check2, "field 'tvSyssetCheck2'", TextView.class);
        target.tvSyssetTime2 = Utils.findRequiredViewAsType(source, R.id.tv_sysset_time2, "field 'tvSyssetTime2'", TextView.class);
        target.tvSyssetCheck3 = Utils.findRequiredViewAsType(source, R.id.tv_sysset_check3, "field 'tvSyssetCheck3'", TextView.class);
        target.tvSyssetTime3 = Utils.findRequiredViewAsType(source, R.id.tv_sysset_time3, "field 'tvSyssetTime3'", TextView.class);
        target.tvSyssetCheck4 = Utils.findRequiredViewAsType(source, R.id.tv_sysset_check4, "field 'tvSyssetCheck4'", TextView.class);
        // Field names and ids need not match: field ll3 is filled from ll_sysset_3, and the quoted
        // text in any error names the field, not the id.
        target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll_sysset_3, "field 'll3'", LinearLayout.class);
        target.ll4 = Utils.findRequiredViewAsType(source, R.id.ll_sysset_4, "field 'll4'", LinearLayout.class);
        target.tvSyssetTime4 = Utils.findRequiredViewAsType(source, R.id.tv_sysset_time4, "field 'tvSyssetTime4'", TextView.class);
        target.tvSyssetSxtime = Utils.findRequiredViewAsType(source, R.id.tv_sysset_sxtime, "field 'tvSyssetSxtime'", TextView.class);
        target.llSysset1 = Utils.findRequiredViewAsType(source, R.id.ll_sysset_1, "field 'llSysset1'", LinearLayout.class);
        // The recycler id is bound as SHManSView, so the view in the layout must be that class or
        // a subclass for the cast to pass.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_systemsetting_sh, "field 'recyclerView'", SHManSView.class);
        target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_sysset_new, "field 'tvNew'", TextView.class);
        target.llSysset2 = Utils.findRequiredViewAsType(source, R.id.ll_sysset_2, "field 'llSysset2'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local and clears the field before nulling the views, so a second
        // unbind finds null and throws instead of running again.
        ShowSystemActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field leaves the activity holding no references to the views found in the
        // constructor; any later use of them sees null.
        target.tvSyssetWeek1 = null;
        target.tvSyssetWeek2 = null;
        target.tvSyssetWeek3 = null;
        target.tvSyssetWeek4 = null;
        target.tvSyssetWeek5 = null;
        target.tvSyssetWeek6 = null;
        target.tvSyssetWeek7 = null;
        target.tvSyssetCheck1 = null;
        target.tvSyssetTime1 = null;
        target.tvSyssetCheck2 = null;
        target.tvSyssetTime2 = null;
        target.tvSyssetCheck3 = null;
        target.tvSyssetTime3 = null;
        target.tvSyssetCheck4 = null;
        target.ll3 = null;
        target.ll4 = null;
        target.tvSyssetTime4 = null;
        target.tvSyssetSxtime = null;
        target.llSysset1 = null;
        target.recyclerView = null;
        target.tvNew = null;
        target.llSysset2 = null;
    }
}
