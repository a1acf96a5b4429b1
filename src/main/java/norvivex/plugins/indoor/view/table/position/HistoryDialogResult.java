package norvivex.plugins.indoor.view.table.position;

/**
 * Class of dialog result after user clicks on confirmation.
 */
public class HistoryDialogResult {

    // Dialog result data
    private final Long startDate;
    /**
     * Both values are epoch milliseconds, taken from Date.getTime in HistoryDialog.
     */
    private final Long endTime;
    private final boolean showLines;

    /**
     * Creates {@link HistoryDialogResult}.
     *
     * @param startDate Dialog result start date
     * @param endTime Dialog result end date
     * @param showLines True if show lines was selected
     */
    public HistoryDialogResult(Long startDate, Long endTime, boolean showLines) {

        // The values are stored as given, with no check that the start comes before the end.
        this.startDate = startDate;
        this.endTime = endTime;
        this.showLines = showLines;
    }

    /**
     * @return Dialog result start date and time
     */
    public Long getStartDate() {
        return startDate;
    }

    /**
     * @return Dialog result end date and time
     */
    public Long getEndTime() {
        return endTime;
    }

    /**
     * @return Dialog result true if show lines was selected
     */
    public boolean isShowLines() {
        return showLines;
    }
}
