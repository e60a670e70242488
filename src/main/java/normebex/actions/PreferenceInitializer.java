package normebex.actions;

import normebex.Activator;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;

// this class is used to initialize/set the defaults of preferences settings 
public class PreferenceInitializer extends
		AbstractPreferenceInitializer {

	public PreferenceInitializer() {
		super();
	}

	@Override
	public void initializeDefaultPreferences() {
		// Only obtains the preference store; no default values are stored here.
		Activator.getDefault().getPreferenceStore();
	}
}
