package norvivex.audio;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;

/**
 * Example of using the WavFile class to write audio data to a .wav file.
 */
public class WriteExample
{
	private static final Logger logger = LoggerFactory.getLogger(WriteExample.class.getName());

	public static void main(String[] args)
	{
		try
		{
			// Create a wav file with a sample rate of 44100Hz, 2 channels, 16 bits per sample.
			final int sampleRate = 44100;
			final double duration = 5.0;
			// 5.0 s at 44100 Hz gives 220500 frames per channel.
			final long numFrames = (long)(duration * sampleRate);
			// args[0] is the output path; without it an exception is thrown and only logged.
			WavFile wavFile = WavFile.newWavFile(new File(args[0]), 2, numFrames, 16, sampleRate);

			// Create a buffer of 100 frames
			double[][] buffer = new double[2][100];

			long frameCounter = 0;
			final double two_pi = 2*Math.PI;

			// Generate data until we reach the end of the file.
			while (frameCounter < numFrames) {
				// Determine how many samples we are going to write in this round, to make sure we don't go over the end.
				long remaining = wavFile.getFramesRemaining();
				// Caps each round at the 100-frame buffer size so the last write never exceeds the
				// declared frame count.
				int toWrite = (remaining > 100) ? 100 : (int) remaining;

				// Fill the buffer, one tone per channel
				for (int s = 0 ; s < toWrite ; s++, frameCounter++) {
					// Sample value uses the running frame counter so the tone stays continuous
					// across buffers: 400 Hz left, 500 Hz right.
					buffer[0][s] = Math.sin(400*two_pi*frameCounter/sampleRate);
					buffer[1][s] = Math.sin(500*two_pi*frameCounter/sampleRate);
				}

				// Write the buffer
				wavFile.writeFrames(buffer, toWrite);
			}

			// Close the wavFile
			wavFile.close();
		}
		catch (Exception e)
		{
			logger.error(ExceptionUtils.buildStackTrace(e));
		}
	}
}
