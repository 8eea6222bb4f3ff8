/*
 * Two singleton markers that tell RateAndFeedbackDialog which layout and buttons to show.
 */
package app.rate

interface RateState {
    object AskState : RateState
    object ThanksState : RateState
}
