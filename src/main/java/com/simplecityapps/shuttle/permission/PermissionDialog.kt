/*
 * Shows a dialog that cannot be cancelled, listing permission entries passed in through arguments,
 * with agreement text below them that holds three tappable links to web pages. onCreateView reads
 * the arguments, and onViewCreated then hands the list to the adapter and builds the text. The
 * caller sets permissionListener and agreementListener, which hear button taps. innerMode, taken
 * from the "inner" argument, hides the agreement text, swaps the button labels and stops the grant
 * and disagree buttons from reaching the listeners. onStart sizes the window to 90% of the screen
 * width.
 */
package com.simplecityapps.shuttle.permission

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.shuttle.databinding.PermissionRequestDialogBinding
import com.simplecityapps.shuttle.ui.WebDetailsActivity
import permissions.AgreementListener
import permissions.PermissionItem
import permissions.PermissionListener

class PermissionDialog : DialogFragment() {

    /**
     * Non-null only from onCreateView until onDestroyView; the !! in onCreateView and
     * onViewCreated depends on that window.
     */
    private var binding: PermissionRequestDialogBinding? = null

    var innerMode = false
    var permissions: ArrayList<PermissionItem>? = null
    var permissionListener: PermissionListener? = null
    var agreementListener: AgreementListener? = null

    private var stateSaved: Boolean = false
    /**
     * False when no dialog exists, for example before creation or after destruction.
     */
    val isShowing get() = dialog?.isShowing == true

    private val adapter: PermissionAdapter by lazy { PermissionAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PermissionRequestDialogBinding.inflate(layoutInflater, null, false)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Material_Dialog_Alert)
        // Skipped when the fragment has no dialog. The window feature must be requested before
        // content is added to the window.
        dialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
        // When arguments exist they overwrite any permissions or innerMode set directly on the
        // fields. A missing key gives a null list and innerMode false.
        arguments?.apply {
            permissions = getParcelableArrayList("permissions")
            innerMode = getBoolean("inner")
        }
        // Together with the setCancelable calls, this blocks both back-press and outside-touch
        // dismissal.
        isCancelable = false
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        stateSaved = true
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val params = attributes
            // On a 1080-pixel-wide screen this gives 972 pixels. It is done in onStart, when the
            // dialog window exists and is being shown.
            params.width = (resources.displayMetrics.widthPixels * 0.9f).toInt()
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            permissionList.layoutManager = layoutManager
            permissionList.adapter = adapter
            // The adapter gets the same list reference, and the explicit notify is needed because
            // assigning items does not refresh the list.
            adapter.items = permissions
            adapter.notifyDataSetChanged()

            // The !! throws if the inflated layout has no dialog_title view.
            view.findViewById<TextView>(R.id.dialog_title)!!.text = resources.getString(R.string.app_name)

            // Agreement text with clickable, highlighted links to the policy pages
            var linkSpan = SpannableStringBuilder(getString(R.string.permission_part1))
            // Each link range is the builder length before and after appending its string. For
            // example, a 10-character part1 and a 6-character part2 give the range 10 to 16.
            val start1 = linkSpan.length
            linkSpan.append(getString(R.string.permission_part2))
            val end1 = linkSpan.length
            val span1 = object : ClickableSpan() {
                // requireContext throws if the fragment is detached when the link is tapped.
                override fun onClick(widget: View) {
                    WebDetailsActivity.start(requireContext(), "http://cdn.musicapp.example/privacy.html", "隐私政策")
                }
            }
            // With INCLUSIVE_EXCLUSIVE, text appended after the end stays outside the link, so the
            // connecting strings appended later are not clickable.
            linkSpan.setSpan(span1, start1, end1, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE)
            linkSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorPrimary)), start1, end1, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE)

            // The connecting string goes in before start2 is taken, so it stays outside the second
            // link.
            linkSpan.append(getString(R.string.permission_append2))
            val start2 = linkSpan.length
            linkSpan.append(getString(R.string.permission_append1))
            val end2 = linkSpan.length
            val span2 = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebDetailsActivity.start(requireContext(), "http://cdn.musicapp.example/personal-information.html", "个人信息清单")
                }
            }
            linkSpan.setSpan(span2, start2, end2, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE)
            linkSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorPrimary)), start2, end2, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE)

            linkSpan.append(getString(R.string.permission_part3))
            val start3 = linkSpan.length
            linkSpan.append(getString(R.string.permission_part4))
            val end3 = linkSpan.length
            val span = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebDetailsActivity.start(requireContext(), "http://cdn.musicapp.example/user-agreement.txt", "用户协议")
                }
            }
            linkSpan.setSpan(span, start3, end3, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE)
            linkSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorPrimary)), start3, end3, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE)

            linkSpan.append(getString(R.string.permission_part5))

            // In inner mode the agreement text is still built and assigned below; it is only
            // hidden.
            if (innerMode) {
                dialogLinks.visibility = View.GONE
                grantPermissions.setText(R.string.permission_dialog_inner_granted)
                disagreeExit.setText(R.string.permission_dialog_inner_disagree)
            } else {
                dialogLinks.visibility = View.VISIBLE
                grantPermissions.setText(R.string.permission_dialog_granted)
                disagreeExit.setText(R.string.permission_dialog_disagree)
            }
            dialogLinks.setText(linkSpan)
            // Taps on the ClickableSpans do nothing without this movement method.
            dialogLinks.movementMethod = LinkMovementMethod.getInstance()

            // The list header shows only when at least one permission entry exists.
            permissionDescTitle.visibility = if (!permissions.isNullOrEmpty()) View.VISIBLE else View.GONE

            // In inner mode, both buttons only dismiss and no listener is called. Otherwise the
            // listeners are notified; agreeing also closes the dialog.
            grantPermissions.setOnClickListener { if (!innerMode) { permissionListener?.onDialogGranted(); agreementListener?.onGranted() }; dismiss() }
            // Outside inner mode, disagreeing reaches only permissionListener; agreementListener
            // is not told.
            disagreeExit.setOnClickListener { if (innerMode) dismiss() else permissionListener?.onDialogDisagreed() }
            // Close dismisses and tells the agreement listener, in either mode.
            closeDialog.setOnClickListener { agreementListener?.onDismiss(); dismiss() }
        }
    }

    companion object
}
