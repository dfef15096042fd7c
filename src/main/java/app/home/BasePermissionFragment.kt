package app.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import app.fragments.showDialogOnce
import app.maintenance.PermissionInfoDialog
import app.maintenance.PermissionInfoDialog.PermissionKind.CAMERA_INFO_PERMISSION
import auth2.PermissionRequester
import auth2.PermissionResultListener
import androidx.viewbinding.ViewBinding
import br.com.garnovel.base_feature.core.BaseViewBindingFragment

/**
 * Base com o ciclo de vida padronizado para permissões.
 */
abstract class BasePermissionFragment<Binding : ViewBinding> :
    BaseViewBindingFragment<Binding>(),
    PermissionResultListener,
    PermissionInfoDialog.ContinueListener {

    /**
     * Gerencia as permissões solicitadas pelo fragment.
     *
     * @see requestPermissions
     * @see onRequestPermissionsResult
     */
    val sessionHandler by lazy {
        PermissionRequester(
            this,
            PermissionRequester.CAMERA_PERMISSIONS
        )
    }
    /**
     * Created once per fragment, so the isAdded check and the dismiss calls act on the same
     * dialog.
     */
    protected val dialogFragment by lazy { PermissionInfoDialog().apply { permissionKind = CAMERA_INFO_PERMISSION } }

    /**
     *  Trava a tela em retrato e verifica as permissões.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onViewReady() {
        // Locks portrait before the permission check, and does nothing while there is no activity.
        activity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        sessionHandler.checkPermissions()
    }

    /**
     * Método para checar se o [BasePermissionFragment.dialogFragment] esta sendo mostrado.
     * Se sim, executar a função [Dialog.dismiss] que ira fechar o dialog de forma segura.
     */
    protected open fun dismissDialog() {
        // dialog stays null until the fragment is shown, so this does nothing before then.
        dialogFragment.dialog?.dismiss()
    }

    /**
     * Método para informar quando o [BasePermissionFragment.dialogFragment] foi fechado.
     *
     * Quando ele sumir corretamente da tela, notificar através deste evento.
     */
    protected open fun onDialogDismissed() {
        // Nop.
    }

    /**
     *  Ao continuar a partir da mensagem de permissão,
     *  solicitar a permissão por aqui.
     */
    final override fun onContinue() {
        sessionHandler.requestPermissions()
    }

    /**
     *  Registra esta [Fragment] como ouvinte do [PermissionInfoDialog]
     *  quando ele for anexado.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered before any child fragments attach, so a PermissionInfoDialog restored by the
        // child manager still gets this fragment as its listener.
        childFragmentManager.addFragmentOnAttachListener(
            FragmentAttachListener(
                this,
                0
            )
        )
    }

    /**
     *  Escutar as requisições de solicitação de permissões.
     *
     *  @see onPermissionsGranted
     *  @see onPermissionDenied
     */
    final override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded to sessionHandler, which answers through onPermissionsGranted or
        // onPermissionDenied.
        sessionHandler.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     *  Callback para informar se a permissão da câmera foi dada com sucesso.
     *
     *  @see onPermissionDenied
     *  @see onRequestPermissionsResult
     */
    final override fun onPermissionsGranted() {
        // Dismisses directly rather than through the overridable dismissDialog, then notifies
        // subclasses.
        dialogFragment.dialog?.dismiss()
        onDialogDismissed()
    }

    /**
     * Callback chamado caso a permissão de acesso a câmera seja negada
     * pelo usuário.
     */
    final override fun onPermissionDenied(alreadyRequested: Boolean) {
        // After an earlier request only the explanation dialog is closed. Otherwise it is shown,
        // unless already added, so it is never added twice.
        if (alreadyRequested) {
            dismissDialog()
        } else {
            val fragment = dialogFragment
            if (!fragment.isAdded) {
                fragment.showDialogOnce(this)
            }
        }
    }
    companion object {

        const val loadingVisible = 0

    }
}
