package z_Utilities;

/**
 * The plugins that share z_Utilities; each keeps its own debug setting in SharedPluginData.
 */
public enum BurgerPlugins {
	TOXIC_OVERWORLD
}
