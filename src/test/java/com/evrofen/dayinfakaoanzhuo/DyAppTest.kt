/*
 * Checks that the running app's Hilt graph can build every view model it lists. The view model
 * classes are found from the generated *_HiltModules classes on the class path. Each is checked
 * against the keys that Hilt's view model factory reports. Each is then requested from a
 * ViewModelProvider on the launched activity.
 */
package com.evrofen.dayinfakaoanzhuo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evrofen.dayinfakaoanzhuo.testing.AppTest
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import org.junit.Assert.assertTrue
import java.io.File
import org.junit.Test

class DyAppTest : AppTest() {
    /** Every view model of the committed component's map, made through Hilt's own factory path. */
    @Test
    fun theGraphHandsOutEveryViewModelOfItsMap() {
        compose.activityRule.scenario.onActivity { activity ->
            assertTrue(activity.application is DyApp)
            // The committed *_HiltModules name each view model of the map (whose keys can't be listed).
            val keys = EntryPoints.get(activity, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint::class.java)
                .getViewModelKeys()
            // The folder holding DyApp.class is walked, and its great-grandparent is the
            // class-path root. So a module file's relative path, minus the suffix and with
            // separators turned to dots, is the view model's class name.
            val root = File(DyApp::class.java.getResource("DyApp.class")!!.toURI()).parentFile
            val viewModels = root.walk().filter { it.name.endsWith("_HiltModules.class") }.map { f ->
                val name = f.relativeTo(root.parentFile.parentFile.parentFile).path.removeSuffix("_HiltModules.class")
                Class.forName(name.replace(File.separatorChar, '.'), true, activity.classLoader)
            }.toList()
            // Setting a floor on the count means an empty walk cannot pass with nothing checked.
            assertTrue(viewModels.size > 40)
            val provider = ViewModelProvider(activity)
            for (cls in viewModels) {
                assertTrue(cls.simpleName, keys[cls] == true)
                @Suppress("UNCHECKED_CAST")
                val vm = provider[cls as Class<ViewModel>]
                assertTrue("${cls.simpleName} got ${vm.javaClass.simpleName}", cls.isInstance(vm))
            }
        }
    }
}
