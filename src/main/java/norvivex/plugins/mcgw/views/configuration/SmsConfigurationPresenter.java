/*
 * Edits the SMS telephone number of a channel or user. initialize reads the number through
 * SmsChannel and records the loaded text, the formatter limits typing, validate checks non-empty
 * input, and save writes the text back through SmsChannel. isEdited compares the field against the
 * loaded text, so it is meaningful only after initialize.
 */
package norvivex.plugins.mcgw.views.configuration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.UnaryOperator;
import java.util.regex.Pattern;

import javafx.scene.Node;
import javafx.scene.control.TextFormatter;
import javafx.scene.layout.VBox;

import org.apache.commons.lang3.StringUtils;

import norvivex.dc.common.EmailFieldUtils;
import norvivex.dc.component.settings.LabelField;
import norvivex.model.ChannelOrUser;
import norvivex.plugins.mcgw.AddressFormatException;
import norvivex.plugins.mcgw.McgwPlugin;
import norvivex.plugins.mcgw.channels.SmsChannel;

public class SmsConfigurationPresenter implements ChannelConfigurationPresenter
{
    private final VBox view;
    private final LabelField receiveAddressField;

    private ChannelOrUser channelOrUser;

    private String loadedNumber;

    public SmsConfigurationPresenter()
    {
        view = new VBox();
        receiveAddressField = new LabelField(McgwPlugin.BUNDLE.getString("telephone_number"));
        // Each edit is checked against the whole resulting text: an optional leading + and at most
        // 15 digits. "+123" is kept, while "12a" or a sixteenth digit is rejected, because
        // returning null discards the change.
        Pattern pattern = Pattern.compile("\\+?\\d{0,15}");
        receiveAddressField.setFormatter(new TextFormatter<>(new UnaryOperator<TextFormatter.Change>()
        {
            @Override
            public TextFormatter.Change apply(TextFormatter.Change change)
            {
                return pattern.matcher(change.getControlNewText()).matches() ? change : null;
            }
        }));

        view.getStyleClass().add("settingsContainer");
        view.getChildren().addAll(receiveAddressField);
    }

    @Override
    public void initialize(ChannelOrUser channelOrUser)
    {
        this.channelOrUser = channelOrUser;
        String telephone = new SmsChannel().getAddress(channelOrUser);
        if (telephone != null)
        {
            receiveAddressField.setText(telephone);
        }
        // Read back from the field so that a missing number is recorded as the field's current
        // text, keeping isEdited false until the user types.
        loadedNumber = receiveAddressField.getText();
    }

    @Override
    public Node getView()
    {
        return view;
    }

    @Override
    public String getLabel()
    {
        return McgwPlugin.BUNDLE.getString("sms_channel");
    }

    @Override
    public String validate()
    {
        List<String> errors = new ArrayList<>();
        // An empty number is accepted. Text of just "+" passes the formatter, but the stricter
        // "\\+?\\d+" pattern needs at least one digit.
        if (!receiveAddressField.getText().isEmpty())
        {
            EmailFieldUtils.compileField(receiveAddressField.getText(), receiveAddressField
                    .getLabel(), "\\+?\\d+", errors);
        }

        // Messages are prefixed with the fields_invalid text and joined with ", ".
        return errors.isEmpty() ? null :
                String.format("%s: %s", McgwPlugin.BUNDLE.getString("fields_invalid"), StringUtils.join(errors, ", "));
    }

    @Override
    public String save()
    {
        try
        {
            // An AddressFormatException is swallowed, so save returns null after it too and the
            // dialog sees no error.
            new SmsChannel().setAddress(channelOrUser, receiveAddressField.getText());
        }
        catch (AddressFormatException e)
        {
            //NOP
        }
        return null;
    }

    @Override
    public boolean isEdited()
    {
        // Returns false before initialize, because channelOrUser is still null.
        return channelOrUser != null && !Objects.equals(loadedNumber, receiveAddressField.getText());
    }
}
