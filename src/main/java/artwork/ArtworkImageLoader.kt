/*
 * A marker interface with no members; DefaultArtworkImageLoader implements it and CastService
 * holds one.
 */
package artwork

interface ArtworkImageLoader
