/*
 * Splits a chat message into styled JavaFX Text nodes so that web URLs become clickable pieces and
 * an optional search match is marked. getUrlRange finds the URL spans. prepareTextNodes cuts the
 * text at those spans and at the highlight bounds, styles each piece, and makes URL pieces fire a
 * ChatUrlClickEvent on their parent when clicked.
 */
package norvivex.plugins.chat2.utils;

import java.util.ArrayList;
import java.util.regex.Matcher;

import javafx.scene.input.MouseButton;
import javafx.scene.text.Text;

import org.apache.commons.lang3.StringUtils;

import norvivex.plugins.chat2.events.ChatUrlClickEvent;

public class MessageUtils {
	/**
	 * Spans come in order of appearance, with the start inclusive and the end exclusive as Matcher
	 * reports them; text with no match gives an empty list.
	 */
	public static ArrayList<Range> getUrlRange(String text){
		ArrayList<Range> rangeList = new ArrayList<>();
		Matcher temp = RegexHolder.WEB_URL().matcher(text);
		while (temp.find()) {
			rangeList.add(new Range(temp.start(),temp.end()));
		}
		return rangeList;
	}
	
	/**
	 * A blank or null highlightString turns highlighting off; otherwise highlightIndex plus its
	 * length must lie within text, or substring throws.
	 */
	public static ArrayList<Text> prepareTextNodes(String text, String highlightString, int highlightIndex){
		boolean needHighlighting = true;
		
		if(StringUtils.isBlank(highlightString)) 
			needHighlighting = false;
		
		Range highlightRange = null;
		if(needHighlighting)
			highlightRange = new Range(highlightIndex, highlightIndex + highlightString.length());

		ArrayList<Text> textList = new ArrayList<>();
		ArrayList<Range> urlsRanges = getUrlRange(text);
		
		if(urlsRanges.isEmpty()) {
			if (needHighlighting) {
				// For "hello world" with "wor" at 6 the pieces are "hello ", "wor" (highlighted)
				// and "ld"; an empty leading or trailing piece is skipped.
				if (highlightRange.getStart() > 0) {
					Text before = new Text(text.substring(0, highlightRange.getStart()));
					before.getStyleClass().add("message-text");
					textList.add(before);
				}

				Text highlighted = new Text(text.substring(highlightRange.getStart(), highlightRange.getEnd()));
				highlighted.getStyleClass().addAll("message-text", "highlighted");
				textList.add(highlighted);

				if (highlightRange.getEnd() < text.length()) {
					Text after = new Text(text.substring(highlightRange.getEnd()));
					after.getStyleClass().add("message-text");
					textList.add(after);
				}
			} else {
				Text tx = new Text(text);
				tx.getStyleClass().add("message-text");
				textList.add(tx);
			}
		
		}
		else{
			ArrayList<Integer> col =  new ArrayList<>();
			boolean placeIsFound;

			if(needHighlighting) {

				// split positions: url bounds plus the highlight bounds inserted in order
				for (Range range: urlsRanges) {
					col.add(range.getStart());
					col.add(range.getEnd()-1);
				}

				placeIsFound = false;
				// Inserts the highlight start before the first position not below it, keeping the
				// list ascending: [4, 13] with a 0..3 highlight becomes [0, 4, 13], and the end
				// insert below then gives [0, 3, 4, 13]. The loop must break right after the
				// insert because the list changed during iteration.
				for (Integer pos : col) {
					if (highlightRange.getStart() <= pos) {
						col.add(col.indexOf(pos), highlightRange.getStart());
						placeIsFound = true;
						break;
					}
				}

				if (!placeIsFound) {
					col.add(highlightRange.getStart());
					col.add(highlightRange.getEnd());
				}
				else {
					placeIsFound = false;
					for (Integer pos : col) {
						if (highlightRange.getEnd() <= pos) {
							col.add(col.indexOf(pos), highlightRange.getEnd());
							placeIsFound = true;
							break;
						}
					}

					if (!placeIsFound) col.add(highlightRange.getEnd());
				}

				int ps = 0;
				for (Integer pos : col) {
					textList.add(new Text(text.substring(ps, pos)));
					ps = pos;
				}

				if (ps < text.length()) textList.add(new Text(text.substring(ps)));

				ps = 0;
				// ps is each piece's offset in the text; a piece gets the extra style only when it
				// lies wholly inside the highlight or inside a URL span.
				for (Text txt : textList) {
					txt.getStyleClass().add("message-text");
					if (highlightRange.contains(ps, ps + txt.getText().length())) txt.getStyleClass().add("highlighted");

					int finalPos = ps;
					urlsRanges.forEach(range -> {
						if (range.contains(finalPos, finalPos + txt.getText().length())) {
							txt.getStyleClass().add("message-text-url");
							// Only a plain primary click with no modifier key or other button held
							// fires the event, which carries the whole URL span; the click is
							// consumed either way.
							txt.setOnMouseClicked(event -> {
								if (!event.isAltDown() && !event.isControlDown() && !event.isShiftDown() && !event.isSecondaryButtonDown() && !event.isMiddleButtonDown() && event.getButton() == MouseButton.PRIMARY)
									txt.getParent().fireEvent(new ChatUrlClickEvent(text.substring(range.getStart(), range.getEnd())));
								event.consume();
							});
						}
					});
					ps += txt.getText().length();
				}
			}
			else{
				int ps = 0;
				for(Range range: urlsRanges){
					if (ps < range.getStart()) {
						Text tx = new Text(text.substring(ps, range.getStart()));
						tx.getStyleClass().add("message-text");
						textList.add(tx);
					}

					String url = text.substring(range.getStart(), range.getEnd());
					Text txUrl = new Text(url);
					txUrl.getStyleClass().addAll("message-text", "message-text-url");
					txUrl.setOnMouseClicked(event -> {
						if (!event.isAltDown() && !event.isControlDown() && !event.isShiftDown() && !event.isSecondaryButtonDown() && !event.isMiddleButtonDown() && event.getButton() == MouseButton.PRIMARY)
							txUrl.getParent().fireEvent(new ChatUrlClickEvent(url));
						event.consume();
					});
					textList.add(txUrl);

					ps = range.getEnd();
				}
				if (ps < text.length()) {
					Text tx = new Text(text.substring(ps));
					tx.getStyleClass().add("message-text");
					textList.add(tx);
				}
			}
		}
		return textList;
	}
}
