package norvivex.plugins.mcgw.views.configuration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javafx.scene.Node;
import javafx.scene.layout.VBox;

import org.apache.commons.lang3.StringUtils;

import norvivex.dc.common.EmailFieldUtils;
import norvivex.dc.component.settings.LabelField;
import norvivex.model.ChannelOrUser;
import norvivex.plugins.mcgw.AddressFormatException;
import norvivex.plugins.mcgw.McgwPlugin;
import norvivex.plugins.mcgw.channels.EmailChannel;

/**
 * E-mail tab holding one address field.
 */
public class EmailConfigurationPresenter implements ChannelConfigurationPresenter
{
    private final VBox view;
    private final LabelField receiveAddressField;

    private ChannelOrUser channelOrUser;

    private String loadedAddress;

    public EmailConfigurationPresenter()
    {
        view = new VBox();
        receiveAddressField = new LabelField(McgwPlugin.BUNDLE.getString("email_address"));

        view.getStyleClass().add("settingsContainer");
        view.getChildren().addAll(receiveAddressField);
    }

    @Override
    public void initialize(ChannelOrUser channelOrUser)
    {
        this.channelOrUser = channelOrUser;
        String address = new EmailChannel().getAddress(channelOrUser);
        if (address != null)
        {
            receiveAddressField.setText(address);
        }
        loadedAddress = receiveAddressField.getText();
    }

    @Override
    public Node getView()
    {
        return view;
    }

    @Override
    public String getLabel()
    {
        return McgwPlugin.BUNDLE.getString("email_channel");
    }

    @Override
    public String validate()
    {
        List<String> errors = new ArrayList<>();
        // An empty address passes validation and clears the address on save.
        if (!receiveAddressField.getText().isEmpty())
        {
            EmailFieldUtils.compileField(receiveAddressField.getText(), receiveAddressField
                    .getLabel(), EmailChannel.EMAIL_PATTERN, errors);
        }

        return errors.isEmpty() ? null :
                String.format("%s: %s", McgwPlugin.BUNDLE.getString("fields_invalid"), StringUtils.join(errors, ", "));
    }

    @Override
    public String save()
    {
        try
        {
            new EmailChannel().setAddress(channelOrUser, receiveAddressField.getText());
        }
        catch (AddressFormatException e)
        {
            return e.getMessage();
        }
        return null;
    }

    @Override
    public boolean isEdited()
    {
        return channelOrUser != null && !Objects.equals(loadedAddress, receiveAddressField.getText());
    }
}
