/*
 * Binds SelectRemarkTypeActivity's list view and forwards taps on tv_save to its no-argument
 * doClick, then detaches both on unbind. The save view is kept in saveView only so unbind can
 * clear its listener. target is final in the constructor so the anonymous listener can call it.
 */
package com.bridavo.doctor.ui.patient;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.sodoctor.R;

public class SelectRemarkTypeActivity_ViewBinding implements Unbinder
{

    public SelectRemarkTypeActivity target;

    public View saveView;

    public SelectRemarkTypeActivity_ViewBinding( final SelectRemarkTypeActivity target,View source )
    {
        this.target = target;

        View view;
        target.rv_types = Utils.findRequiredViewAsType( source,R.id.rv_types,"field 'rv_types'",RecyclerView.class );
        view = Utils.findRequiredView( source,R.id.tv_save,"method 'doClick'" );
        saveView = view;
        view.setOnClickListener( new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick( View v )
                    {
                        // The tapped view is dropped because the activity's doClick takes no
                        // arguments.
                        target.doClick();
                    }
                } );
    }

    @Override
    public void unbind()
    {
        SelectRemarkTypeActivity target = this.target;
        // Throws on a second unbind, since the first call already set this.target to null.
        if ( target == null )
            throw new IllegalStateException( "Bindings already cleared." );
        this.target = null;

        target.rv_types = null;

        // The listener is removed before the reference is dropped, since it still holds the
        // activity.
        saveView.setOnClickListener( null );
        saveView = null;
    }
}
