package unnamed;

/** How LogicalScaleHelper maps coordinates: Logical scales window units to physical pixels. */
public enum ScaleMode { Logical }
