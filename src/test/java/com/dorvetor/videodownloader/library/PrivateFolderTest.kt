package com.dorvetor.videodownloader.library

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.belrito.pin.BelriToFragment
import app.download.MediaUtils
import app.media2.MediaType2
import app.prefs.AppSettings
import app.prefs.PinStep
import app.prefs.PreferenceStore
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.layOut
import com.dorvetor.videodownloader.row
import com.dorvetor.videodownloader.tap
import com.dorvetor.videodownloader.ui.wraplibrary.belrito.PrivateActivity
import com.dorvetor.videodownloader.ui.wraplibrary.chooseprivate.ChoosePrivateActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.InetAddress
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PrivateFolderTest {
    /** The recovery server the app's pin_recovery_url names (127.0.0.1:8765). */
    private val server = MockWebServer()

    /**
     * The port is fixed, so the server must be listening before any screen posts to it, and a
     * second server on the same port would fail to bind.
     */
    @Before
    fun startServer() {
        deviceStorage()
        server.start(InetAddress.getByName("127.0.0.1"), 8765)
    }

    @After
    fun stopServer() {
        // Shutting down between tests frees the fixed port for the next test's server.
        server.shutdown()
        closeAll()
    }

    /**
     * Idling the main looper lets the fragment attach and show its first PIN screen. single()
     * fails if the activity holds anything other than exactly one fragment.
     */
    private fun open(setPin: Boolean = false): Pair<PrivateActivity, BelriToFragment> {
        val intent = Intent(RuntimeEnvironment.getApplication(), PrivateActivity::class.java).putExtra("extra_set_pin", setPin)
        val activity = start(PrivateActivity::class.java, intent)
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.supportFragmentManager.fragments.single() as BelriToFragment
    }

    /**
     * PIN screens are stacked in framePIN, so the last child is the one on top. The error message
     * includes the fragment's state, so a missing screen can be diagnosed.
     */
    private val BelriToFragment.pinScreen: View get() = mViewBinding.framePIN.let { it.getChildAt(it.childCount - 1) ?: error("no PIN screen; state $state") }

    private fun View.type(vararg digits: Int) {
        // Digit views are found by their resource names tvNumber0 to tvNumber9, then clicked in
        // order.
        for (d in digits) findViewById<View>(resources.getIdentifier("tvNumber$d", "id", context.packageName)).performClick()
        // Idling after the last digit lets the fourth press take effect, for example a toast or
        // the next screen, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The recovery server was sent the PIN under the email me@example.com. */
    private fun assertRegistered(pin: String) {
        // Returns null after 5 seconds with no request, and the !! turns that into a failure.
        val register = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/register", register.path)
        val body = register.body.readUtf8()
        // The body is form-encoded, so "@" arrives as %40. The body is also passed as the message
        // so a failure shows what was sent.
        assertTrue(body, body.contains("email=me%40example.com") && body.contains("pin=$pin"))
    }

    @Test
    fun settingAPinTakesItTwiceAndARecoveryEmail() {
        // Empty 200 reply for the /register request the recovery step makes.
        server.enqueue(MockResponse())
        val (activity, fragment) = open(setPin = true)
        fragment.pinScreen.type(1, 2, 3, 4)
        // A different second entry is refused and the first PIN stays to be confirmed.
        fragment.pinScreen.type(4, 3, 2, 1)
        assertEquals("The PINs do not match", ShadowToast.getTextOfLatestToast())
        fragment.pinScreen.type(1, 2, 3, 4)

        // After the confirmed second entry, the top screen is the recovery form, which echoes the
        // PIN.
        val recovery = fragment.pinScreen
        assertEquals("1234", recovery.findViewById<TextView>(R.id.tvPinShow).text.toString())
        recovery.findViewById<EditText>(R.id.edtEmail).setText("not an email")
        recovery.findViewById<View>(R.id.tvNext).tap()
        // An invalid address only shows tvError, and the form stays in place.
        assertEquals(View.VISIBLE, recovery.findViewById<View>(R.id.tvError).visibility)
        recovery.findViewById<EditText>(R.id.edtEmail).setText("me@example.com")
        recovery.findViewById<View>(R.id.tvNext).tap()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(PinStep.STEP_ENTER_PIN, AppSettings.getPinStep())
        assertEquals(listOf(1, 2, 3, 4), AppSettings.getSavedPin().digits)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("extra_set_pin", false))
        assertRegistered("1234")
        // The email is saved only after the server replies, so it is polled for instead of checked
        // at once.
        waitUntil { AppSettings.getEmail() == "me@example.com" }
    }

    @Test
    fun theRightPinUnlocksAWrongOneIsRefusedAndForgotPinMailsIt() {
        savePin(1, 2, 3, 4)
        PreferenceStore.getInstance().put("me@example.com", "KEY_EMAIL")
        addMedia(1, "secret.jpg", MediaType2.IMAGE, private = true)
        // Reply for the /retrieve request sent by the forgot-PIN form.
        server.enqueue(MockResponse())
        val (activity, fragment) = open()
        repeat(3) {
            fragment.pinScreen.type(9, 9, 9, 9)
            assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast())
        }
        // Three wrong PINs offer the forgot-PIN link.
        val forgot = fragment.pinScreen.findViewById<View>(R.id.tvForgotPIN)
        assertEquals(View.VISIBLE, forgot.visibility)
        forgot.performClick()
        val form = fragment.pinScreen
        form.findViewById<EditText>(R.id.edtEmail).setText("other@example.com")
        // This address differs from the stored KEY_EMAIL value, so the form refuses it locally.
        form.findViewById<View>(R.id.tvRetrieve).tap()
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.tvError).visibility)
        form.findViewById<EditText>(R.id.edtEmail).setText("me@example.com")
        form.findViewById<View>(R.id.tvRetrieve).tap()

        val retrieve = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/retrieve", retrieve.path)
        assertTrue(retrieve.body.readUtf8().contains("email=me%40example.com"))
        // The "PIN sent" dialog appears only after the server answers, hence the polling.
        waitUntil { latestDialog().findViewById<TextView>(R.id.tvTitle)?.text == "PIN sent" }
        latestDialog().click(R.id.tvOk)

        fragment.pinScreen.type(1, 2, 3, 4)
        // A correct PIN removes every PIN screen. The message lists the class names of any screens
        // still there.
        assertEquals((0 until fragment.mViewBinding.framePIN.childCount).map { fragment.mViewBinding.framePIN.getChildAt(it).javaClass.simpleName }.toString(), 0, fragment.mViewBinding.framePIN.childCount)
        // One private file plus the ad row gives a count of 2.
        waitUntil { fragment.mViewBinding.rcvMediaLibrary.adapter!!.itemCount == 2 }
        assertFalse(activity.isFinishing)
    }

    @Test
    fun changePinNeedsTheOldOneAndTheNewOneTwiceAndRegistersIt() {
        savePin(1, 2, 3, 4)
        PreferenceStore.getInstance().put("me@example.com", "KEY_EMAIL")
        server.enqueue(MockResponse())
        val (activity, fragment) = open()
        fragment.pinScreen.type(1, 2, 3, 4)
        fragment.mViewBinding.ivOption.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The popup's listener is called through its shadow, as if the change-PIN item had been
        // chosen.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.actionChangePin))
        // The old PIN first, then the new PIN, then the new PIN again to confirm it.
        fragment.pinScreen.type(1, 2, 3, 4)
        fragment.pinScreen.type(5, 6, 7, 8)
        fragment.pinScreen.type(5, 6, 7, 8)
        assertEquals(listOf(5, 6, 7, 8), AppSettings.getSavedPin().digits)
        assertEquals(0, fragment.mViewBinding.framePIN.childCount)
        assertFalse(activity.isFinishing)
        // "Forgot PIN" is answered with what the server holds: the new PIN.
        assertRegistered("5678")
    }

    @Test
    fun unlockAndDeleteWorkOnTheChosenPrivateFiles() {
        savePin(1, 2, 3, 4)
        val kept = addMedia(1, "a.mp4", MediaType2.VIDEO, private = true)
        val gone = addMedia(2, "b.mp4", MediaType2.VIDEO, private = true)
        val (_, fragment) = open()
        fragment.pinScreen.type(1, 2, 3, 4)
        val list = fragment.mViewBinding.rcvMediaLibrary
        // The two files, with the ad row at position 1.
        waitUntil(state = { list.adapter!!.itemCount }) { list.adapter!!.itemCount == 3 }

        // A long press starts selection with row 0 (the first file) chosen. The unlock and delete
        // actions then apply to that selection.
        list.row(0).performLongClick()
        fragment.mViewBinding.ivUnlockAll.performClick()
        latestDialog().click(R.id.tvConfirm)
        // The unlocked copy is expected in the same folder as the private file, under its original
        // name.
        val unlocked = File(kept.parent, "a.mp4")
        waitUntil { unlocked.exists() && rows().first().let { !it.isPrivate && it.path == unlocked.absolutePath } }
        // One file plus the ad row remain.
        waitUntil { list.adapter!!.itemCount == 2 }

        list.row(0).performLongClick()
        fragment.mViewBinding.ivDelete.performClick()
        latestDialog().click(R.id.tvConfirm)
        // Only the row with id 1, the file unlocked above, survives.
        waitUntil { !gone.exists() && rows().map { it.id } == listOf(1L) }
    }

    @Test
    fun filesChosenInChoosePrivateBecomePrivate() {
        savePin(1, 2, 3, 4)
        val file = addMedia(1, "clip.mp4", MediaType2.VIDEO)
        addMedia(2, "other.mp4", MediaType2.VIDEO)
        val (private, fragment) = open()
        fragment.pinScreen.type(1, 2, 3, 4)
        // Makes the shadow check that started activities are declared in the manifest.
        shadowOf(private.application).checkActivities(true)
        fragment.mViewBinding.ivAddPrivate.tap()
        // Robolectric does not launch started activities, so the intent is captured here and
        // started by hand below.
        val toChoose = shadowOf(private).nextStartedActivity
        assertEquals(ChoosePrivateActivity::class.java.name, toChoose.component!!.className)

        // Without storage permission the chooser would have no media to list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*MediaUtils.storagePermissions)
        val choose = start(ChoosePrivateActivity::class.java, toChoose)
        val list = choose.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcvMediaLibrary)
        waitUntil { list.adapter!!.itemCount == 2 }
        list.row(0).performClick()
        assertEquals("1 selected", choose.findViewById<TextView>(R.id.tvTitle).text.toString())
        choose.findViewById<View>(R.id.ivPrivateMulti).tap()
        latestDialog().click(R.id.tvOk)

        // Making the file private leaves it in the same folder under the name "clip", without its
        // extension.
        val hidden = File(file.parent, "clip")
        waitUntil { choose.isFinishing }
        assertTrue(hidden.exists())
        // Only the chosen file, id 1, is now private.
        assertEquals(listOf(true, false), rows().map { it.isPrivate })
        assertEquals(Activity.RESULT_OK, shadowOf(choose).resultCode)
    }

    @Test
    fun choosePrivateLoadsTheNextPageAtTheEndOfTheList() {
        // 1001 files is one more than the first page holds, as the count of 1000 below shows.
        for (id in 1L..1001L) addMedia(id, "clip$id.mp4", MediaType2.VIDEO)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*MediaUtils.storagePermissions)
        val choose = start(ChoosePrivateActivity::class.java)
        val list = choose.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcvMediaLibrary)
        waitUntil { list.adapter!!.itemCount == 1000 }
        list.scrollToPosition(999)
        // Forcing a layout binds the last row, which is what triggers loading the next page of one
        // item.
        list.layOut()
        waitUntil(state = { list.adapter!!.itemCount }) { list.adapter!!.itemCount == 1001 }
    }
}
