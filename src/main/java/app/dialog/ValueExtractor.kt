package app.dialog

object ValueExtractor : (SurveyDialog.SurveyOption) -> String {
  override fun invoke(option: SurveyDialog.SurveyOption): String = option.key
}
