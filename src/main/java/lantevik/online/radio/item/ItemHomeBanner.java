/*
 * Empty banner model type with no fields or behaviour.
 */
package lantevik.online.radio.item;

public class ItemHomeBanner {
}
