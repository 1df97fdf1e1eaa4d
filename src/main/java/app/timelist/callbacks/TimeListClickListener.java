/*
 * Click handler for the services expand control of a time list fragment, with its behaviour chosen
 * by an integer action. Action 1 collapses the list and rewires the button to a new listener with
 * action 2. Action 2, like action 0 and any other value, expands the list again.
 */
package app.timelist.callbacks;

import android.view.View;
import android.view.ViewGroup;

import app.binding.TimeListBinding;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.presentation.timelist.TimeListFragment;

public final class TimeListClickListener implements View.OnClickListener {

    public final int action;

    public final TimeListFragment fragment;

    public TimeListClickListener(TimeListFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        TimeListFragment fragment = this.fragment;
        switch (action) {
            case 0:
                int defaultIndex = TimeListFragment.DEFAULT_INDEX;
                fragment.expandServices();
                break;
            case 1:
                // Collapse the services list back to its first five entries
                defaultIndex = TimeListFragment.DEFAULT_INDEX;
                TimeListBinding binding = (TimeListBinding) fragment.binding;
                binding.expandButton.setOnClickListener(new TimeListClickListener(fragment, 2));
                binding.expandIcon.setImageResource(R.drawable.ic_expand_more);
                // Removes one trailing child for each service past the fifth, then appends an
                // ellipsis row; for example, eight services remove three views, while five or
                // fewer remove none.
                String[] services = fragment.servicesArray;
                int count = services.length;
                for (int index = 5; index < count; ++index) {
                    ViewGroup container = binding.servicesContainer;
                    container.removeViewAt(container.getChildCount() - 1);
                }

                binding.servicesContainer.addView(fragment.createServiceView("..."));
                break;
            default:
                defaultIndex = TimeListFragment.DEFAULT_INDEX;
                fragment.expandServices();
                break;
        }

    }
}
