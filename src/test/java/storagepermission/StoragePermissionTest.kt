/*
 * Checks which storage permissions each of the three Android version classes asks for and how each
 * reports its state. grantOnly sets the granted set on Robolectric's application shadow before
 * each step. The first test reads the states. The second passes a PermissionsUtils built on a
 * plain activity, whose requests the activity's shadow records, and sees whether the listener is
 * told or a prompt is asked for.
 */
package storagepermission

import android.Manifest.permission.ACCESS_MEDIA_LOCATION
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import permission.PermissionsListener
import permission.PermissionsUtils
import permissionstate.PermissionState.Authorized
import permissionstate.PermissionState.Denied

/** The storage permission for Android M to P (read and write), Q (the same) and R on (read alone). */
@RunWith(RobolectricTestRunner::class)
class StoragePermissionTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun grantOnly(vararg granted: String) {
        // Denying all three first means grants from an earlier step never carry over.
        shadowOf(app).denyPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, ACCESS_MEDIA_LOCATION)
        shadowOf(app).grantPermissions(*granted)
    }

    @Test
    fun eachVersionReportsItsStateFromTheGrantedPermissions() {
        grantOnly(READ_EXTERNAL_STORAGE)
        // Read alone is Denied before R, where write is needed too; from R on read alone is
        // enough.
        assertEquals(Denied, MarshmallowStoragePermission().getAuthState(app, 1, false))
        assertEquals(Denied, AndroidQStoragePermission().getAuthState(app, 1, true))
        assertEquals(Authorized, AndroidRStoragePermission().getAuthState(app, 1, false))

        grantOnly(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        assertEquals(Authorized, MarshmallowStoragePermission().getAuthState(app, 1, false))
        assertEquals(Authorized, AndroidQStoragePermission().getAuthState(app, 1, true))

        grantOnly(WRITE_EXTERNAL_STORAGE)
        assertEquals(Denied, AndroidRStoragePermission().getAuthState(app, 1, false))
        // Write alone still gives Marshmallow the media location, which has no permission of its
        // own before Q; from Q it needs ACCESS_MEDIA_LOCATION.
        assertTrue(MarshmallowStoragePermission().hasMediaLocation(app))
        assertFalse(AndroidQStoragePermission().hasMediaLocation(app))
    }

    @Test
    fun heldPermissionsGoToTheListenerAndMissingOnesAreAskedFor() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val granted = mutableListOf<List<String>>()
        val utils = PermissionsUtils(activity, object : PermissionsListener {
            override fun onGranted(permissions: List<String>) { granted += permissions }
        })

        grantOnly(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        AndroidQStoragePermission().requestPermission(utils, app, 1, false)
        assertEquals(listOf(listOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)), granted)
        // With everything held the listener gets the list and no prompt is requested.
        assertNull(shadowOf(activity).lastRequestedPermission)

        // with the location info the media-location permission is needed too, so the prompt shows
        AndroidQStoragePermission().requestPermission(utils, app, 1, true)
        // While anything is missing the listener hears nothing, not even the permissions already
        // held.
        assertEquals(1, granted.size)
        // The prompt asks for the full set, held ones included.
        assertEquals(listOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, ACCESS_MEDIA_LOCATION),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())

        // Granting nothing leaves all three denied.
        grantOnly()
        AndroidRStoragePermission().requestPermission(utils, app, 1, false)
        // From R on only read is asked for.
        assertEquals(listOf(READ_EXTERNAL_STORAGE), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    }
}
