package com.pelratra.android.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.guides.binding.GuideDiscoveryBinding;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * DataBindingUtil finds each layout's binding class through the merged mappers: the app's own (a low, a middle
 * and one of the 401-420 ids) and the guides module's; each view field of the binding is found in the layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class BindingMapperTest {

    @Test
    public void layoutsInflateIntoTheirBindingClasses() {
        assertEquals(ProfileAccountBindingImpl.class, inflate(R.layout.account_fragment));
        assertEquals(NotificationToggleBinding.class, inflate(R.layout.notifications_push_list_item));
        assertEquals(FlightTripItemBinding.class, inflate(R.layout.trip_detail_cart_item_flight));
        assertEquals(DateRangeOptionBinding.class, inflate(R.layout.view_package_option));
        assertEquals(GuideDiscoveryBinding.class, inflate(R.layout.front_door_guide_discovery));
    }

    private static Class<?> inflate(int layout) {
        ViewDataBinding binding = bind(layout);
        // every view the binding class names is in the layout, of its type
        for (Field field : binding.getClass().getFields()) {
            if (View.class.isAssignableFrom(field.getType())) {
                try {
                    assertNotNull(field.getName(), field.get(binding));
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
        }
        return binding.getClass();
    }

    private static ViewDataBinding bind(int layout) {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // attached to a parent, as <merge> layouts need
        return DataBindingUtil.inflate(LayoutInflater.from(context), layout,
                new FrameLayout(context), true);
    }
}
