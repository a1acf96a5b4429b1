/*
 * Shows the group or source name of a call queue entry, optionally preceded by a cross-server
 * marker carrying a short code. The cell builds its nodes once, and updateItem hands the entry and
 * the marker nodes to the static callQueueToChannelInfo. That method resolves channels through the
 * shared ChannelPlugin, sizes and toggles the marker, and returns the text used for both the label
 * and its tooltip.
 */
package norvivex.plugins.call_queue.view.list.cell;

import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.plugins.call_queue.entry.CallQueueEntry;
import norvivex.plugins.call_queue.entry.CallQueueEntryService;
import norvivex.plugins.call_queue.entry.CallQueueSourceRule;
import norvivex.plugins.call_queue.entry.request.MetaKeyValue;
import norvivex.plugins.channel.ChannelPlugin;

public class CallQueueEntryGroupCell extends TableCell<CallQueueEntry, CallQueueEntry>
{
	private final HBox					box;
	private final Label					typeLabel;
	private final HBox					crossServerBox;
	private final Label					crossServerLabel;

	/**
	 * Resolved once when the class is initialised, then shared by every cell and by static
	 * callers.
	 */
	private static final ChannelPlugin channelPlugin			= Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);

	public CallQueueEntryGroupCell()
	{
		this.crossServerBox		= new HBox();
		this.crossServerLabel	= new Label();
		this.typeLabel			= new Label();
		this.typeLabel.getStyleClass().add("cell-label");

		// A fixed 17-pixel icon slot; the label has no text or graphic, so its look comes only
		// from styling through the iconCrossServer id and the cross-icon-label class.
		final Label crossImg 	= new Label();
		crossImg.setMaxWidth(17d);
		crossImg.setMinWidth(17d);
		crossImg.setPrefWidth(17d);
		crossImg.setId("iconCrossServer");
		crossImg.setTooltip(null);
		crossImg.getStyleClass().add("cross-icon-label");

		// Stays hidden until callQueueToChannelInfo finds that the entry is cross-server.
		this.crossServerBox.setVisible(false);
		this.crossServerBox.getChildren().addAll(crossImg, this.crossServerLabel);
		this.crossServerBox.setPadding(new Insets(0,4,0,0));

		this.box = new HBox();
		this.box.getStyleClass().add("cell-box");
		this.box.getChildren().addAll(this.crossServerBox, this.typeLabel);

		VBox.setVgrow(this.box,	Priority.ALWAYS);
		HBox.setHgrow(this.box, Priority.ALWAYS);

		VBox.setVgrow(this,	Priority.ALWAYS);
		HBox.setHgrow(this, Priority.ALWAYS);
	}

	@Override
	public void updateItem(CallQueueEntry callQueueEntry, boolean empty)
	{
		super.updateItem(callQueueEntry, empty);

		if (empty || callQueueEntry == null) {
			setGraphic(null);
			setText("");
		} else {
			update(callQueueEntry);
		}
	}

	private void update(CallQueueEntry callQueueEntry)
	{
		final String name = callQueueToChannelInfo(callQueueEntry, this.crossServerBox, this.crossServerLabel);

		this.typeLabel.setText(name);
		this.typeLabel.setTooltip(new Tooltip(name));

		this.setGraphic(this.box);
	}

	/**
	 * Either node argument may be null, in which case only the name is computed and no marker is
	 * touched.
	 */
	public static String callQueueToChannelInfo(final CallQueueEntry callQueueEntry, final HBox crossServerBox, final Label crossServerLabel)
	{
		// This is fallback text, replaced below whenever CallQueueSourceRule.label returns a
		// non-null value.
		String name = CallQueueEntryService.isEntryEmergency(callQueueEntry)?"Emergency":"n/a";

		/*
		 * Meta-relayed source breakdown - see CallQueueSourceRule. A meta-sourced call shows its origin label
		 * and does not get the cross-server marker.
		 */
		final MetaKeyValue[] meta		= callQueueEntry.getMeta();
		final int parentChannelId		= callQueueEntry.getParentChannelId();
		// An id of zero or below means there is no parent, so no lookup is made and the parent
		// stays null.
		final Channel parentChannel		= parentChannelId  <= 0?null:channelPlugin.getChannel(parentChannelId);
		final Channel targetChannel		= channelPlugin.getChannel(callQueueEntry.getAdapter().getTargetChannel());

		final boolean metaSourced		= CallQueueSourceRule.isMetaSourced(meta);
		// A meta-relayed call never shows the marker, even when the entry itself reports
		// cross-server.
		final boolean showCrossServer	= !metaSourced && callQueueEntry.isCrossServer();

		if (crossServerBox != null) {
			/*
			 * Call this to set size to 0 for proper H alignment of other
			 * items in other cells
			 */
			crossServerBox.setMaxWidth(showCrossServer?38d:0d);
			crossServerBox.setMinWidth(showCrossServer?38d:0d);
			crossServerBox.setPrefWidth(showCrossServer?38d:0d);
			crossServerBox.setVisible(showCrossServer);
		}

		if (showCrossServer) {
			if (crossServerLabel != null) {
				// The code is the target channel's crch config value, "AB" when that key is unset,
				// and blank when the target channel cannot be found.
				crossServerLabel.setText(targetChannel!=null?targetChannel.getConfigOrDefault("crch", "AB"):"");
			}
		}

		// Missing channels are passed in as null names; whenever the rule returns null, the entry
		// keeps "Emergency" or "n/a".
		final String sourceLabel	= CallQueueSourceRule.label(meta,
				parentChannel==null?null:parentChannel.getName(),
				targetChannel==null?null:targetChannel.getName());
		if (sourceLabel != null) {
			name = sourceLabel;
		}

		return name;
	}
}
