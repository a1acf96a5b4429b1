/*
 * Stand-in sound device, not real hardware (see StandInMixerProvider): a mixer that hands out
 * the stand-in lines.
 */
package standin.sound;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;

final class StandInMixer implements Mixer {

    private final Mixer.Info info;
    private final Line.Info[] sourceInfos;
    private final Line.Info[] targetInfos;
    private final BiFunction<StandInMixer, Line.Info, Line> lineFactory;
    private final List<Line> lines = new CopyOnWriteArrayList<>();
    private volatile boolean open;

    StandInMixer(Mixer.Info info, Line.Info[] sourceInfos, Line.Info[] targetInfos,
                 BiFunction<StandInMixer, Line.Info, Line> lineFactory) {
        this.info = info;
        this.sourceInfos = sourceInfos;
        this.targetInfos = targetInfos;
        this.lineFactory = lineFactory;
    }

    void opened(Line line) {
        lines.add(line);
    }

    void closed(Line line) {
        lines.remove(line);
    }

    @Override
    public Mixer.Info getMixerInfo() {
        return info;
    }

    @Override
    public Line.Info[] getSourceLineInfo() {
        return sourceInfos.clone();
    }

    @Override
    public Line.Info[] getTargetLineInfo() {
        return targetInfos.clone();
    }

    @Override
    public Line.Info[] getSourceLineInfo(Line.Info wanted) {
        return matching(sourceInfos, wanted);
    }

    @Override
    public Line.Info[] getTargetLineInfo(Line.Info wanted) {
        return matching(targetInfos, wanted);
    }

    private static Line.Info[] matching(Line.Info[] infos, Line.Info wanted) {
        List<Line.Info> found = new ArrayList<>();
        for (Line.Info candidate : infos) {
            if (wanted.matches(candidate)) {
                found.add(candidate);
            }
        }
        return found.toArray(new Line.Info[0]);
    }

    private Line.Info supported(Line.Info wanted) {
        for (Line.Info[] infos : new Line.Info[][]{sourceInfos, targetInfos}) {
            for (Line.Info candidate : infos) {
                if (wanted.matches(candidate)) {
                    return candidate;
                }
            }
        }
        return null;
    }

    @Override
    public boolean isLineSupported(Line.Info wanted) {
        return supported(wanted) != null;
    }

    @Override
    public Line getLine(Line.Info wanted) {
        Line.Info candidate = supported(wanted);
        if (candidate == null) {
            throw new IllegalArgumentException("line not supported by " + info.getName() + ": " + wanted);
        }
        return lineFactory.apply(this, candidate);
    }

    @Override
    public int getMaxLines(Line.Info wanted) {
        return isLineSupported(wanted) ? AudioSystem.NOT_SPECIFIED : 0;
    }

    @Override
    public Line[] getSourceLines() {
        return lines.stream().filter(l -> isIn(l, sourceInfos)).toArray(Line[]::new);
    }

    @Override
    public Line[] getTargetLines() {
        return lines.stream().filter(l -> isIn(l, targetInfos)).toArray(Line[]::new);
    }

    private static boolean isIn(Line line, Line.Info[] infos) {
        for (Line.Info candidate : infos) {
            if (candidate == line.getLineInfo()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void synchronize(Line[] lines, boolean maintainSync) {
        throw new IllegalArgumentException("synchronization not supported");
    }

    @Override
    public void unsynchronize(Line[] lines) {
        throw new IllegalArgumentException("synchronization not supported");
    }

    @Override
    public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) {
        return false;
    }

    @Override
    public Line.Info getLineInfo() {
        return new Line.Info(Mixer.class);
    }

    @Override
    public void open() {
        open = true;
    }

    @Override
    public void close() {
        open = false;
        for (Line line : lines) {
            line.close();
        }
    }

    @Override
    public boolean isOpen() {
        return open;
    }

    @Override
    public Control[] getControls() {
        return new Control[0];
    }

    @Override
    public boolean isControlSupported(Control.Type control) {
        return false;
    }

    @Override
    public Control getControl(Control.Type control) {
        throw new IllegalArgumentException("control not supported: " + control);
    }

    @Override
    public void addLineListener(LineListener listener) {
    }

    @Override
    public void removeLineListener(LineListener listener) {
    }
}
