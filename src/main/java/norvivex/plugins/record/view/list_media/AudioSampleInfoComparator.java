/*
 * Orders audio samples newest first by start timestamp. A null on either side compares as equal,
 * and the timestamp difference is reduced to -1, 0 or 1.
 */
package norvivex.plugins.record.view.list_media;

import java.util.Comparator;

import norvivex.plugins.record.audio.info.AudioSampleInfo;

public class AudioSampleInfoComparator implements Comparator<AudioSampleInfo> {

	@Override
	public int compare(AudioSampleInfo audioSampleInfo1, AudioSampleInfo audioSampleInfo2) {
		if (audioSampleInfo1 != null && audioSampleInfo2 != null) {
			final long res = audioSampleInfo2.getStartTimestamp() - audioSampleInfo1.getStartTimestamp();
			return (res < 0) ? -1 : ((res > 0) ? 1 : 0);
		}
		return 0;
	}
}
