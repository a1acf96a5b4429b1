/*
 * Binds a channel item to the tree cell. Most fill calls paint the current value at once, and a
 * matching invalidation listener repaints later through uiScope. Every listener added here has its
 * removal lambda pushed onto disposers, and those lambdas must run before the cell is bound to
 * another item. Pseudo-classes, the listen and speak icons and the arrow rotation are set once and
 * not observed.
 */
package norvivex.kotlin.utils.custom.cells.treecells

import javafx.beans.InvalidationListener

import kotlinx.coroutines.launch

import norvivex.kotlin.utils.custom.cells.treecells.ChannelUserListView.ChannelItem

internal fun ChannelItemForTreeView.bindChannelItem(ci: ChannelItem) {
    val ch = ci.channel
    fillIdLabel(ch)
    fillColorPane()
    // Listeners only launch a coroutine on uiScope instead of painting inline; the direct fill
    // call just after paints the starting value.
    val nameL = InvalidationListener { uiScope.launch { fillName(ch) } }
    fillName(ch)
    ch.nameProperty().addListener(nameL)
    disposers.add { ch.nameProperty().removeListener(nameL) }

    val usCountL = InvalidationListener { uiScope.launch { fillUserCount(ch) } }
    fillUserCount(ch)
    ch.userCountProperty().addListener(usCountL)
    disposers.add { ch.userCountProperty().removeListener(usCountL) }

    fillSpeakerName(ci.channel.talkingUserName)
    // Uses the currently bound item; clears the speaker when nothing is bound
    val talkL = InvalidationListener {
        currentChannelItem?.let { uiScope.launch { fillSpeakerName(it.channel.talkingUserName) } } ?: uiScope.launch { fillSpeakerName(null) }
    }
    ci.channel.talkingUserNameProperty().addListener(talkL)
    disposers.add { ci.channel.talkingUserNameProperty().removeListener(talkL) }

    fillDontShowOnMap(ch)
    val mapVisL = InvalidationListener { uiScope.launch { fillDontShowOnMap(ch) } }
    ch.configChangeProperty().addListener(mapVisL)
    disposers.add { ch.configChangeProperty().removeListener(mapVisL) }

    // The listener is attached to the object that fillCallQueueAccepted returns, and its removal
    // targets that same object.
    fillCallQueueAccepted(ch).let { tCh ->
        val aStaticCallReqL = InvalidationListener { uiScope.launch { fillCallQueueAccepted(ch) } }
        tCh.isAcceptStaticCallRequestProperty().addListener(aStaticCallReqL)
        disposers.add { tCh.isAcceptStaticCallRequestProperty().removeListener(aStaticCallReqL) }
    }
    val statusL = InvalidationListener {
        uiScope.launch {
            fillCurrent (ch)
            fillActiveStatus(ch)
        }
    }
    ch.currentProperty().addListener(statusL)
    ch.mutedProperty().addListener(statusL)
    ch.listeningProperty().addListener(statusL)
    // Calling the listener directly does the first paint of current and active status, so that
    // paint arrives later through uiScope, unlike the direct fills.
    statusL.invalidated(ch.currentProperty())
    statusL.invalidated(ch.mutedProperty())
    disposers.add { ch.currentProperty().removeListener(statusL) }
    disposers.add { ch.mutedProperty().removeListener(statusL) }
    disposers.add { ch.listeningProperty().removeListener(statusL) }
    fillCrossChannel(ch)
    val crossL = InvalidationListener { uiScope.launch { fillCrossChannel(ch) } }
    ch.CCP_abbreviateProperty().addListener(crossL)
    disposers.add { ch.CCP_abbreviateProperty().removeListener(crossL) }

    fillCrypt(ci)
    val cryptL = InvalidationListener{ uiScope.launch { fillCrypt(ci) } }
    ci.endToEndVoiceState.addListener(cryptL)
    disposers.add { ci.endToEndVoiceState.removeListener(cryptL) }

    val parentL = InvalidationListener { uiScope.launch { updateFavoriteIcon(ci) } }
    ch.parentIdProperty().addListener(parentL)
    // The favorite icon likewise gets its first paint through the listener and uiScope.
    parentL.invalidated(ch.parentIdProperty())
    disposers.add { ch.parentIdProperty().removeListener(parentL) }

    fillGroupIcon(ch)
    // Nothing below listens for later changes; these values reflect the item only as it was when
    // bound.
    pseudoClassStateChanged(PSEUDO_SUB, isSub(ci))

    // An item counts as opened only if it is both expanded and non-empty; an empty item with
    // collapsed false stays un-opened.
    pseudoClassStateChanged(
        PSEUDO_OPENED,
        !ci.collapsed.get() && !ci.isEmpty
    )
    pseudoClassStateChanged(
        PSEUDO_TAIL_OF_TOP,
        ci.isTailOfOpenTop.get()
    )
    pseudoClassStateChanged(PSEUDO_EMPTY, ci.isEmpty)
    cantListenIcon.setVisible(!ch.canListen())
    cantSpeakIcon.setVisible(!ch.canSpeak())
    // The arrow mirrors PSEUDO_OPENED: 90 degrees when opened, 0 otherwise.
    if (!ci.collapsed.get() && !ci.isEmpty) {
        arrowIcon.setRotate(90.0)
    } else {
        arrowIcon.setRotate(0.0)
    }
    // f is an invalidation listener on findStr, and calling it applies the current search string
    // to this cell.
    findStr.addListener(f)
    f.invalidated(findStr)
    disposers.add { findStr.removeListener(f) }
}
