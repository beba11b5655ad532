package renvoro

/**
 * The player's list of mp4 sources, one item per quality, as Gson reads a JSON array.
 */
class RenvoRoResp : ArrayList<RenvoRoRespItem>()
