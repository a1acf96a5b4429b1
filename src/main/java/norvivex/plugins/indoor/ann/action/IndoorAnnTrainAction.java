/*
 * Holds the settings for one neural-network training run on an indoor level: the level id, paths
 * for the training data, model and meta-info files, and the training settings (epoch limit, hidden
 * layer count, neuron count or coefficient, noise). The SerializedName annotations give Gson the
 * snake_case JSON keys, so a Gson round trip reads and writes "level_id", "max_epoch_count" and so
 * on, not the field names. Every field is a boxed type, so a value that was never set stays null,
 * and default Gson serialization leaves null fields out of the JSON.
 */
package norvivex.plugins.indoor.ann.action;

import com.google.gson.annotations.SerializedName;

public class IndoorAnnTrainAction{

	@SerializedName("level_id")
	private Long indoorLevelId;
	@SerializedName("train_data_file_path")
	private String trainDataFilePath;
	@SerializedName("model_file_path")
	private String modelFilePath;
	@SerializedName("meta_info_file_path")
	private String metaInfoFilePath;
	@SerializedName("max_epoch_count")
	private Integer maxEpochCount;
	@SerializedName("hidden_layer_count")
	private Integer hiddenLayerCount;
	/**
	 * The JSON key is "hidden_layer_neuron_coef", not the field name. No constructor sets this
	 * field, so it stays null unless the setter is called.
	 */
	@SerializedName("hidden_layer_neuron_coef")
	private Double hiddenLayerNeuronCountCoef;
	@SerializedName("hidden_layer_neuron_count")
	private Integer hiddenLayerNeuronCount;
	@SerializedName("noise")
	private Double noise;


    /**
     * The int and double arguments are autoboxed into the wrapper fields. The three file paths and
     * the neuron coefficient stay null until their setters are called.
     */
    public IndoorAnnTrainAction(Long levelId, int maxEpochCount,
                                int hiddenLayerCount,
                                int hiddenLayerNeuronCount, double noise) {

      setIndoorLevelId(levelId);
      this.maxEpochCount = maxEpochCount;
      this.hiddenLayerCount = hiddenLayerCount;
      this.hiddenLayerNeuronCount = hiddenLayerNeuronCount;
      this.noise = noise;
    }

    /**
     * Only the level id is set. Every other value stays null, so the caller must fill in the rest
     * through setters.
     */
    public IndoorAnnTrainAction(Long levelId){
        setIndoorLevelId(levelId);
    }


    public Long getIndoorLevelId() {
        return indoorLevelId;
    }

    public void setIndoorLevelId(Long indoorLevelId) {
        this.indoorLevelId = indoorLevelId;
    }

    public String getTrainDataFilePath() {
        return trainDataFilePath;
    }

    public void setTrainDataFilePath(String trainDataFilePath) {
        this.trainDataFilePath = trainDataFilePath;
    }

    public String getModelFilePath() {
        return modelFilePath;
    }

    public void setModelFilePath(String modelFilePath) {
        this.modelFilePath = modelFilePath;
    }

    public String getMetaInfoFilePath() {
      return metaInfoFilePath;
    }

    public void setMetaInfoFilePath(String metaInfoFilePath) {
      this.metaInfoFilePath = metaInfoFilePath;
    }

    public Integer getMaxEpochCount() {
      return maxEpochCount;
    }

    public void setMaxEpochCount(Integer maxEpochCount) {
      this.maxEpochCount = maxEpochCount;
    }

    public Integer getHiddenLayerCount() {
      return hiddenLayerCount;
    }

    public void setHiddenLayerCount(Integer hiddenLayerCount) {
      this.hiddenLayerCount = hiddenLayerCount;
    }

    public Double getHiddenLayerNeuronCountCoef() {
      return hiddenLayerNeuronCountCoef;
    }

    public void setHiddenLayerNeuronCountCoef(Double hiddenLayerNeuronCountCoef) {
      this.hiddenLayerNeuronCountCoef = hiddenLayerNeuronCountCoef;
    }

    public Integer getHiddenLayerNeuronCount() {
      return hiddenLayerNeuronCount;
    }

    public void setHiddenLayerNeuronCount(Integer hiddenLayerNeuronCount) {
      this.hiddenLayerNeuronCount = hiddenLayerNeuronCount;
    }

    public Double getNoise() {
      return noise;
    }

    public void setNoise(Double noise) {
      this.noise = noise;
    }
}
