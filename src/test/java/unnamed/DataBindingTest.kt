/*
 * Checks the generated data-binding layer. It verifies that setContentView returns the home
 * layout's binding with the ids HomePageFragment relies on. It verifies that every layout known to
 * DataBinderMapperImpl inflates with all of its View fields bound. It also verifies that the
 * mapper throws when a root view's tag names another layout.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.ralvaria.colostrorrhea.DataBinderMapperImpl
import com.ralvaria.colostrorrhea.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataBindingTest {

    @Test
    fun setContentViewBindsTheScreenLayout() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val binding: ViewDataBinding = DataBindingUtil.setContentView(activity, R.layout.home_page_fragment)
        val home = binding as HomePageFragmentBinding
        // The binding's root must be attached directly under the activity's content frame.
        assertSame(activity.findViewById<View>(android.R.id.content), home.root.parent)
        // HomePageFragment.onClick compares these ids
        assertEquals(R.id.view, home.connectArea.id)
        assertEquals(R.id.main_top_map, home.mapEntry.id)
        assertNotNull(home.bannerContainer)
    }

    @Test
    fun everyMappedLayoutBindsAllItsViews() {
        // An AppCompat theme is applied so layouts using AppCompat attributes can inflate outside
        // an activity.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
        val inflater = LayoutInflater.from(context)
        val layouts = DataBinderMapperImpl.layoutIds
        // The mapper must know exactly 31 layouts; adding or removing a binding layout changes
        // this count.
        assertEquals(31, layouts.size())
        for (i in 0 until layouts.size()) {
            val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, layouts.keyAt(i), null, false)
            // Reflection over the public fields: every field typed as a View must have been found
            // in the inflated layout, and the failure message names the binding class and the
            // field.
            for (field in binding.javaClass.fields) {
                if (View::class.java.isAssignableFrom(field.type)) {
                    assertNotNull("${binding.javaClass.simpleName}.${field.name}", field.get(binding))
                }
            }
        }
    }

    @Test(expected = IllegalArgumentException::class)
    fun mapperRejectsAWrongTag() {
        val root = LayoutInflater.from(RuntimeEnvironment.getApplication())
            .inflate(R.layout.carnival_hot_activity, null, false)
        // The tag does not describe carnival_hot_activity, so getDataBinder must reject it with
        // IllegalArgumentException.
        root.tag = "layout/test_0"
        DataBinderMapperImpl().getDataBinder(null, root, R.layout.carnival_hot_activity)
    }
}
