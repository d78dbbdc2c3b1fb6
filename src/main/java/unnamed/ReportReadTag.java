/*
 * Supplies a fixed tracking key; the holder argument is ignored, so every instance returns the
 * same string.
 */
package unnamed;

final class ReportReadTag implements ReportTag {

    ReportReadTag(NotificationListAdapter.NotificationViewHolder h) {
    }

    @Override
    public String getUniqueTag() {
        return "NotificationListAdapter.reportRead";
    }
}
