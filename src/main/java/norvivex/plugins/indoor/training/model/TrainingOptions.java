/*
 * Value holder for the five training hyperparameters that a training request serializes as its
 * "options" object; Gson writes each field under the snake_case key in its annotation, so Java
 * field names can change without altering the JSON, while editing an annotation value changes the
 * key sent.
 */
package norvivex.plugins.indoor.training.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class TrainingOptions {

    /**
     * No range checks are made anywhere in this class: zero, negative or unset values (ints
     * default to 0, doubles to 0.0) are sent as they are.
     */
    @SerializedName(value = "max_epoch_count")
    private int maxEpochCount;

    @SerializedName(value = "hidden_layer_count")
    private int hiddenLayerCount;

    @SerializedName(value = "hidden_layer_neuron_count")
    private int hiddenLayerNeuronCount;

    @SerializedName(value = "learning_rate")
    private double learningRate;

    @SerializedName(value = "early_stop_loss")
    private double earlyStopLoss;

    public int getMaxEpochCount() {
        return maxEpochCount;
    }

    public void setMaxEpochCount(int maxEpochCount) {
        this.maxEpochCount = maxEpochCount;
    }

    public int getHiddenLayerCount() {
        return hiddenLayerCount;
    }

    public void setHiddenLayerCount(int hiddenLayerCount) {
        this.hiddenLayerCount = hiddenLayerCount;
    }

    public int getHiddenLayerNeuronCount() {
        return hiddenLayerNeuronCount;
    }

    public void setHiddenLayerNeuronCount(int hiddenLayerNeuronCount) {
        this.hiddenLayerNeuronCount = hiddenLayerNeuronCount;
    }

    public double getLearningRate() {
        return learningRate;
    }

    public void setLearningRate(double learningRate) {
        this.learningRate = learningRate;
    }

    public double getEarlyStopLoss() {
        return earlyStopLoss;
    }

    public void setEarlyStopLoss(double earlyStopLoss) {
        this.earlyStopLoss = earlyStopLoss;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares with getClass rather than instanceof, so an instance of a subclass is never
        // equal to a plain TrainingOptions.
        if (o == null || getClass() != o.getClass()) return false;
        TrainingOptions that = (TrainingOptions) o;
        // Doubles go through Double.compare, so two NaN rates count as equal and 0.0 differs from
        // -0.0, which agrees with the bit-based hashing of boxed Doubles in hashCode.
        return maxEpochCount == that.maxEpochCount &&
                hiddenLayerCount == that.hiddenLayerCount &&
                hiddenLayerNeuronCount == that.hiddenLayerNeuronCount &&
                Double.compare(that.learningRate, learningRate) == 0 &&
                Double.compare(that.earlyStopLoss, earlyStopLoss) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(maxEpochCount, hiddenLayerCount, hiddenLayerNeuronCount, learningRate, earlyStopLoss);
    }

    @Override
    public String toString() {
        return "TrainRequestBody{" +
                "maxEpochCount=" + maxEpochCount +
                ", hiddenLayerCount=" + hiddenLayerCount +
                ", hiddenLayerNeuronCount=" + hiddenLayerNeuronCount +
                ", learningRate=" + learningRate +
                ", earlyStopLoss=" + earlyStopLoss +
                '}';
    }
}
