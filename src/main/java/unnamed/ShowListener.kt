/*
 * When a BottomSheetDialog is shown, sets its sheet's peek height to the sheet's own height and
 * asks for a fresh layout. If the dialog is some other type, or it has no design_bottom_sheet
 * view, nothing changes.
 */
package unnamed

import android.content.DialogInterface
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import stream.freemusicplayer.youtube.music.app.R

object ShowListener : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        val bottomSheetDialog = di as? BottomSheetDialog

        val bottomSheet: FrameLayout? = bottomSheetDialog
            ?.findViewById(R.id.design_bottom_sheet)
        bottomSheet?.let { sheet->
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(sheet)

            // With the peek height equal to the sheet height, the collapsed state shows the whole
            // sheet at once.
            behavior.peekHeight = sheet.height;
            val parent = sheet.parent as? CoordinatorLayout?
            parent?.parent?.requestLayout()
        }
    }
}
