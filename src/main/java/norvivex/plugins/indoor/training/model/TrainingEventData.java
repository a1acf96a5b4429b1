package norvivex.plugins.indoor.training.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson bean for one "indoor:train:log" push: the progress of training the level or location with
 * this id, after one epoch.
 */
public class TrainingEventData {

    @SerializedName(value = "id")
    private Long id;

    @SerializedName(value = "epoch")
    private int epoch;

    @SerializedName(value = "max_epoch")
    private int maxEpoch;

    @SerializedName(value = "loss")
    private double loss;

    /**
     * A fraction, 1 meaning all correct.
     */
    @SerializedName(value = "accuracy")
    private double accuracy;

    @SerializedName(value = "mae")
    private double mae;

    @SerializedName(value = "learning_rate")
    private double learningRate;

    public Long getId() {
        return id;
    }

    public int getEpoch() {
        return epoch;
    }

    public int getMaxEpoch() {
        return maxEpoch;
    }

    public double getLoss() {
        return loss;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public double getMae() {
        return mae;
    }

    public double getLearningRate() {
        return learningRate;
    }
}
