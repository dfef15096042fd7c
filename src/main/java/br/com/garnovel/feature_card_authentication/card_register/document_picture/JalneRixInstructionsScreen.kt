package br.com.garnovel.feature_card_authentication.card_register.document_picture

import androidx.compose.ui.graphics.Color
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import app.ui3.ActionButton
import jalnerix.JalneRixViewState
import app.navbar.backButton
import app.cardregister.view.CepRegisterFlowView
import org.koin.androidx.compose.koinViewModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.permission.BasePermissionScreen
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import card.flow.DocumentPictureViewModel

class JalneRixInstructionsScreen :
	BasePermissionScreen<DocumentPictureViewModel>() {

	@Composable
	override fun renderBody() {

		// Going through the activity's dispatcher lets any registered back callbacks handle the
		// press first. With no activity attached, the click does nothing.
		backButton (onClick = {
			activity?.onBackPressedDispatcher?.onBackPressed()
		})
	}

	@Composable
	override fun createViewModel(): DocumentPictureViewModel {
		val viewModel: DocumentPictureViewModel = koinViewModel()

		// The inject call is lazy, and reading .value resolves it at once with this screen as
		// parameter. Because this runs during composition, setNavigation may run again on
		// recomposition.
		val navigation = inject<CepRegisterFlowView> { parametersOf(this@JalneRixInstructionsScreen) }.value
		viewModel.setNavigation(navigation)

		return viewModel
	}

	/**
	 * Despacha ao ViewModel a ação que obtém o tipo de documento das instruções.
	 */
	override fun onViewModelReady(viewModel: DocumentPictureViewModel) {
		viewModel.dispatcherViewAction(
			JalneRixViewAction.GetDocumentTypeInstructionArgument(this),
		)
	}

	@Composable
	override fun renderContent(viewModel: DocumentPictureViewModel) {
		// A null state is allowed and produces the CNH back instructions.
		showInstructionsForDocument(
			jalneRixViewState = viewModel.state,
			action = viewModel::dispatcherViewAction
		)
	}

	@Composable
	fun showIconItem(icon: Int, label: String) {
		// The padding comes before the background, so the outer gap stays outside the dark rounded
		// fill. fillMaxWidth then takes the width left inside that gap.
		Row(
			Modifier
				.padding(horizontal = 8.dp, vertical = 4.dp)
				.background(
					color = AppColorsLocal.LocalAppColors.current.primary.darkest,
					shape = RoundedCornerShape(4.dp),
				)
				.fillMaxWidth(),
			verticalAlignment = Alignment.CenterVertically,
		) {
			// The icon slot is 24 by 24, and the padding around it makes it 40 by 36.
			Box(
				modifier = Modifier
					.padding(horizontal = 8.dp, vertical = 6.dp)
					.size(24.dp, 24.dp),
			) {
				// The icon has no content description because the label next to it carries the
				// meaning.
				Icon(
					painter = painterResource(icon),
					contentDescription = null,
					modifier = Modifier
						.align(Alignment.Center),
					tint = Color.Unspecified

				)
			}
			Text(
				text = label,
				style =
					AppTypographyLocal.LocalAppTypography.current.bold.size14.copy(color = AppColorsLocal.LocalAppColors.current.neutral.gray2),
				modifier = Modifier
					.padding(start = 2.dp),
			)
		}
	}

	/**
	 * Renderiza o layout base de instruções para documentos de identidade.
	 *
	 * ### Montagem da Interface:
	 * 1. **Conteúdo Centralizado:** Exibe a imagem do documento, o título, o aviso de repetição
	 * (quando aplicável) e a lista visual de ícones com textos curtos indicando cuidados de captura.
	 * 2. **Botão de Página:** Renderiza o botão Continuar no rodapé da página.
	 *
	 * @param title O título principal do passo corrente.
	 * @param description O texto orientativo sobre o documento atual.
	 * @param icon Referência do recurso drawable do documento correspondente.
	 * @param showAgain Flag indicadora para renderizar ou não o alerta de repetição do documento.
	 */
	@Composable
	fun showInstructionsContent(
		title: String,
		description: String,
		@DrawableRes icon: Int,
		showAgain: Boolean = false,
		onAction: (JalneRixViewAction) -> Unit
	) {
		Column(
			modifier = Modifier
				.fillMaxSize()
				.padding(horizontal = 16.dp)
				.verticalScroll(rememberScrollState()),
			horizontalAlignment = Alignment.CenterHorizontally,
		) {
			//region ==================== Icon ====================
			Image(
				painter = painterResource(icon),
				contentDescription = null,
				modifier = Modifier.padding(top = 32.dp)
			)
			//endregion

			//region ==================== Title ====================
			Text(
				text = title,
				style =
					AppTypographyLocal.LocalAppTypography.current.extraBold.size18.copy(color = AppColorsLocal.LocalAppColors.current.primary.light),
				modifier = Modifier
					.padding(top = 16.dp, bottom = 8.dp),
			)
			//endregion

			//region ==================== Again (conditional) ====================
			if (showAgain) {
				Text(
					text = stringResource(R.string.document_picture_again),
					style =
						AppTypographyLocal.LocalAppTypography.current.regular.size14.copy(color = AppColorsLocal.LocalAppColors.current.neutral.gray2),
					modifier = Modifier
						.padding(bottom = 8.dp),
				)
			}
			//endregion

			//region ==================== Tips list ====================
			showIconItem(
				icon = R.drawable.icon_solid_light_mode,
				label = stringResource(R.string.camera_cnh_overlay_light_description),
			)
			showIconItem(
				icon = R.drawable.icon_solid_file_03,
				label = stringResource(R.string.camera_cnh_overlay_plastic_description),
			)
			// Only this tip changes with the document. The other three are fixed for every type.
			showIconItem(
				icon = R.drawable.icon_solid_transform,
				label = description,
			)
			showIconItem(
				icon = R.drawable.icon_solid_flash_off,
				label = stringResource(R.string.camera_document_instruction_flash),
			)
			//endregion

			// Ocupa o espaço restante e empurra o botão para o rodapé
			Spacer(Modifier.weight(1f))

			//region ==================== Action Button ====================
			ActionButton(
				Modifier.padding(vertical = 24.dp),
				stringResource(R.string.continue_button),
				true,
				{ onAction(JalneRixViewAction.NextAction) },
			)
			//endregion
		}
	}

	/**
	 * Renderiza as instruções de orientação correspondentes ao tipo de documento
	 * presente no estado.
	 *
	 * Título, descrição e imagem são escolhidos conforme o tipo de documento; para um tipo
	 * ausente ou não reconhecido são usadas as instruções do verso da CNH. O aviso de repetição
	 * é exibido para o verso do documento.
	 *
	 * @param jalneRixViewState O estado atual do ViewModel contendo o tipo de documento alvo.
	 * @param action Função de callback para despachar eventos de interação ao ViewModel.
	 */
	@Composable
	fun showInstructionsForDocument(jalneRixViewState: JalneRixViewState?, action: (JalneRixViewAction) -> Unit) {
		// These four vals have no initial value, so each branch below must assign all of them or
		// the code will not compile.
		val title: String
		val description: String
		val icon: Int
		val showAgain: Boolean
		// Matching is exact and case-sensitive, so "CNH_BACK" and any other value reach the else
		// branch along with a null state.
		when (jalneRixViewState?.documentType) {
			"RG_FRONT" -> {
				title = stringResource(R.string.document_picture_rg_front_instructions_title)
				description = stringResource(R.string.document_picture_rg_instruction)
				icon = R.drawable.big_documents_rg_front
				showAgain = false
			}
			"CNH_FRONT" -> {
				title = stringResource(R.string.document_picture_cnh_front_instructions_title)
				description = stringResource(R.string.document_picture_cnh_instruction)
				icon = R.drawable.big_documents_up_cnh
				showAgain = false
			}
			"RG_BACK" -> {
				// RG front and back share one description. Only the title and image differ, and
				// the back also shows the repeat notice.
				title = stringResource(R.string.document_picture_rg_back_instructions_title)
				description = stringResource(R.string.document_picture_rg_instruction)
				icon = R.drawable.big_documents_rg_back
				showAgain = true
			}
			else -> {
				title = stringResource(R.string.document_picture_cnh_back_instructions_title)
				description = stringResource(R.string.document_picture_cnh_instruction)
				icon = R.drawable.big_documents_down_cnh
				showAgain = true
			}
		}

		// Arguments are passed by position, so their order must follow the parameter list of
		// showInstructionsContent.
		showInstructionsContent(title, description, icon, showAgain, action)
	}
}
