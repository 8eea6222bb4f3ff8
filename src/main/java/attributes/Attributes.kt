package attributes

/** The attributes a recorded value is tagged with. */
interface Attributes
